// Stand-in for the okhttpfinal HTTP helper library, which no registry serves: the form fields of a
// request, in the order they were added. Numbers are sent as their decimal text.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> fields = new ArrayList<>();
    final List<Object[]> files = new ArrayList<>();

    public RequestParams() {
    }

    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        files.add(new Object[]{key, file});
    }
}
