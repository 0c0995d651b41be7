/*
 * Holds constants and mutable static state shared across screens. The constants cover the server
 * base URL and the photo folders under it, swipe-refresh colours, and codes for order state, order
 * kind, category, runner status and city. The mutable fields start as Jinan, all categories and no
 * runner status. OrderFragment reads city and category for its requests and writes PAO_STATUE from
 * the server. Because they are static, the values last for the process and every reader shares
 * them without locking.
 */
package cn.elvotro.helpbrother.util;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.entity.UserEntity;

public class myglobal {
    public static final String HOST = "http://api.errand.example/pao/";
    public static final String USER_HEAD = HOST + "user/";
    public static final String ORDER_PHOTO = HOST + "order/";
    public static final String PAO_PHOTO = HOST + "runman/";
    public static final int[] SRL_COLORS = new int[]{R.color.blue_origin,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_purple};

    /**
     * 没有接单    完成     等待跑客     确认
     */
    public static final int ORDER_WAIT = 1;
    public static final int ORDER_ING = 2;
    public static final int ORDER_WAIT_CONFIRM = 3;
    public static final int ORDER_WAIT_EVALUATE = 4;
    public static final int ORDER_RUNMAN_EVALUATE = 5;
    public static final int ORDER_FINISH = 6;
    public static final int ORDER_CANCLE = 0;


    public static final int ORDER_KIND_SUPER = 1;
    public static final int ORDER_KIND_COMMON = 2;


    public static final int CATALOG_ALL = 0;
    public static final int CATALOG_JIAOYU = 1;
    public static final int CATALOG_PAOTUI = 2;
    public static final int CATALOG_OTHER = 3;

    public static final int FLAG_NULL_PAO = 0;
    public static final int FLAG_PAO = 1;
    public static final int FLAG_WAIT_PAO = 2;
    public static final int FLAG_NOT_PAO = 3;

    /**
     * PAO_STATUE
     * 0:没资格   无签名+审核未通过
     * 1:已经跑客
     * 2:等待审核
     * 3:非跑客
     */

    public static final int CITY_JINAN = 1;
    public static final int CITY_QINGDAO = 2;
    public static UserEntity userEntity;
    public static int MESSAGE_NUM = 0;
    public static int MESSAGE_System_NUM = 0;
    public static String Locate = "济南";
    /**
     * The name and number describe the same city: OrderFragment shows Locate on the toolbar and
     * sends Locate_int as cid.
     */
    public static int Locate_int = CITY_JINAN;
    public static int CATALOG = CATALOG_ALL;
    /**
     * Stays FLAG_NULL_PAO (0) until freshpaonet stores a server answer; rcodes 7 to 9 map to the
     * other three flags.
     */
    public static int PAO_STATUE = FLAG_NULL_PAO;
}
