/*
 * Collects the fields of a new order, checks them and hands the order to PayActivity. onCreate
 * binds the views, prefills the address saved for the current user's phone number and sets up the
 * time, kind and image pickers, whose callbacks keep the form state in time, kind and photo.
 * onClick opens those pickers by view id. For the submit button it validates the inputs and asks
 * for confirmation; the confirm callback saves the address, converts the fee to hundredths, builds
 * an OrderEntity and starts PayActivity with it under the extra key "order". Result, state and
 * permission callbacks are passed on to the image selector so a camera or gallery pick can
 * complete.
 */
package cn.elvotro.helpbrother.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.entity.OrderEntity;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.util.myglobal;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.orhanobut.logger.Logger;
import com.sw926.imagefileselector.ImageFileSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NeworderActivity extends BaseActivity {


    @Bind(R.id.et_title_neworderact)
    EditText etTitleNeworderact;
    @Bind(R.id.et_detail_neworderact)
    EditText etDetailNeworderact;
    @Bind(R.id.et_address_neworderact)
    EditText etAddressNeworderact;
    @Bind(R.id.tv_time_neworderact)
    TextView tvTimeNeworderact;
    @Bind(R.id.rl_time_neworderact)
    RelativeLayout rlTimeNeworderact;
    @Bind(R.id.et_money_neworderact)
    EditText etMoneyNeworderact;
    @Bind(R.id.et_name_neworderact)
    EditText etNameNeworderact;
    @Bind(R.id.tv_kind_neworderact)
    TextView tvKindNeworderact;
    @Bind(R.id.rl_kind_neworderact)
    RelativeLayout rlKindNeworderact;
    @Bind(R.id.iv_photo_neworderact)
    ImageView ivPhotoNeworderact;
    @Bind(R.id.btn_submit_neworderact)
    Button btnSubmitNeworderact;
    @Bind(R.id.toolbar_neworderact)
    Toolbarr toolbarNeworderact;
    @Bind(R.id.cb_address_neworderact)
    CheckBox cbAddressNeworderact;

    /**
     * Each picker is created once in onCreate and reused for every tap on its row.
     */
    TimePickerView timePickerView;
    OptionsPickerView optionsPickerView;
    ImageFileSelector mImageFileSelector;


    //时间
    String time = "尽快";
    /**
     * Set true only by a valid future pick and reset to false each time the time picker opens; the
     * dismiss listener uses it to tell a pick from a cancel. time holds either the default text or
     * whole epoch seconds as a decimal string.
     */
    Boolean Select_Flag = false;
    //类别
    int kind = myglobal.CATALOG_JIAOYU;
    //图片
    String photo = "";

    /**
     * Picker labels in display order. A label's position plus one becomes kind, so inserting or
     * reordering entries changes the code sent with the order.
     */
    private ArrayList<String> kindlists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neworder);
        // Must follow setContentView, because binding finds the views in the inflated layout, and
        // must precede every use of the bound fields below.
        ButterKnife.bind(this);
        //初始化窗口
        toolbarNeworderact.setTitle("发布").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etMoneyNeworderact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //不能以小数点开头，最多保留两位小数
            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "12.345" has length 6 and its dot at index 2; 6 - 2 = 4 > 3, so it
                // becomes "12.34". For "12.34", 5 - 2 = 3, so nothing more is cut.
                if (editable.toString().indexOf(".") == 0) {
                    etMoneyNeworderact.setText("");
                } else if (editable.toString().indexOf(".") > 0 && editable.length() - editable.toString().indexOf(".") > 3) {
                    // Only one character is removed per pass, but setText fires this watcher
                    // again, so pasting "1.2345" is trimmed over repeated callbacks down to
                    // "1.23".
                    etMoneyNeworderact.setText(editable.toString().substring(0, editable.length() - 1));
                    // Puts the cursor back at the end after the text was replaced.
                    etMoneyNeworderact.setSelection(etMoneyNeworderact.length());
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("base", MODE_PRIVATE);
        // Prefills the address this user last confirmed: the "base" preferences map the user's
        // phone number to an address, written at confirm time below. With no entry the field stays
        // empty. myglobal.userEntity must already be set when this activity starts.
        etAddressNeworderact.setText(sharedPreferences.getString(myglobal.userEntity.getTel(), ""));
        //初始化时间选择器
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setRange(2016, 2050);
        timePickerView.setTitle("请选择送达时间");
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setTime(new Date());
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date.getTime() < new Date().getTime()) {
                    ToastUtils.showToastShort("请选择一个未来的时间！", NeworderActivity.this);
                    tvTimeNeworderact.setText("尽快");
                    time = "尽快";
                } else {
                    // Stored as whole epoch seconds, e.g. 90500 ms becomes "90", while the label
                    // shows the minute-precision text from getTime.
                    time = date.getTime() / 1000 + "";
                    Logger.d(date.getTime() + "");
                    tvTimeNeworderact.setText(getTime(date));
                    Select_Flag = true;
                }
            }
        });
        timePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // If no valid pick was made since the picker was opened, the label and time go
                // back to the default text.
                if (!Select_Flag) {
                    tvTimeNeworderact.setText("尽快");
                    time = "尽快";
                }
            }
        });
        //初始化类别选择器
        optionsPickerView = new OptionsPickerView(this);
        kindlists.add("教育");
        kindlists.add("跑腿");
        kindlists.add("其他");
        optionsPickerView.setPicker(kindlists);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setTitle("选择类别");
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvKindNeworderact.setText(kindlists.get(options1));
                // kind is the 1-based position: the first label gives 1, the third gives 3. Before
                // any pick, kind keeps its initial value myglobal.CATALOG_JIAOYU, which is not
                // derived from a position.
                kind = options1 + 1;
            }
        });

        //图片选择

        mImageFileSelector = new ImageFileSelector(this);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                // photo keeps the chosen file path for the order. onError leaves photo and the
                // image unchanged, so a failed pick does not clear an earlier one.
                ivPhotoNeworderact.setImageURI(Uri.parse(file));
                photo = file;

            }

            @Override
            public void onError() {

            }
        });


    }

    @OnClick({R.id.rl_time_neworderact, R.id.rl_kind_neworderact, R.id.iv_photo_neworderact, R.id.btn_submit_neworderact, R.id.cb_address_neworderact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time_neworderact:
                timePickerView.show();
                // Cleared on each opening, so an earlier valid time is replaced by the default if
                // this opening ends without a new valid pick.
                Select_Flag = false;
                break;
            case R.id.rl_kind_neworderact:
                optionsPickerView.show();
                break;
            case R.id.iv_photo_neworderact:
                // Lets the user choose the image source. Either choice starts a request on the
                // selector, and its result reaches the callback set in onCreate through the
                // forwarded onActivityResult.
                new AlertDialog.Builder(NeworderActivity.this).setTitle("选取照片")
                        .setMessage("请选择选取位置")
                        .setPositiveButton("相机",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                         int whichButton) {
                                        mImageFileSelector.takePhoto(NeworderActivity.this);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("相册",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                         int whichButton) {
                                        mImageFileSelector.selectImage(NeworderActivity.this);
                                        dialog.dismiss();
                                    }
                                }).show();
                break;
            case R.id.btn_submit_neworderact:
                // Checks run in order and stop at the first failure with its own toast. An empty
                // or non-numeric fee makes parseDouble throw NumberFormatException, which the
                // catch below turns into a toast.
                try {
                    if (etTitleNeworderact.getText().length() < 1) {
                        ToastUtils.showToastShort("请输入标题", this);
                        return;
                    }
                    // Details need at least three characters; title, address and name need only
                    // one.
                    if (etDetailNeworderact.getText().length() < 3) {
                        ToastUtils.showToastShort("请输入具体详情", this);
                        return;
                    }
                    if (etAddressNeworderact.getText().length() < 1) {
                        ToastUtils.showToastShort("请输入具体地址", this);
                        return;
                    }
                    if (etNameNeworderact.getText().length() < 1) {
                        ToastUtils.showToastShort("请输入姓名", this);
                        return;
                    }
                    // The fee must lie between 1 and 100000 inclusive: "0.5" is refused, while "1"
                    // and "100000" pass.
                    if (Double.parseDouble(etMoneyNeworderact.getText().toString()) < 1 || Double.parseDouble(etMoneyNeworderact.getText().toString()) > 100000) {
                        ToastUtils.showToastShort("服务费在1-100000之间", this);
                        return;
                    }
                    // The order is built only if the user confirms; the negative button closes the
                    // dialog and does nothing else. The callback reads the fields again when the
                    // confirm button is pressed.
                    new AlertDialog.Builder(this).setTitle("是否发布")
                            .setMessage("确定要发布该订单？")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                             int whichButton) {
                                            // Saves the address under the user's phone number so
                                            // that onCreate prefills it for the next order; apply
                                            // writes in the background.
                                            SharedPreferences.Editor editor = getSharedPreferences("base", MODE_PRIVATE).edit();
                                            editor.putString(myglobal.userEntity.getTel(), etAddressNeworderact.getText().toString());
                                            editor.apply();
                                            // The fee is converted to whole hundredths, so 12.5
                                            // becomes 1250; rounding drops the float error (1.15).
                                            long t = Math.round(Double.parseDouble(etMoneyNeworderact.getText().toString()) * 100);
                                            // Argument order matters: title, detail, address, time
                                            // (default text or epoch seconds), fee in hundredths
                                            // as a string, name, kind code, then photo path (its
                                            // initial value if nothing was picked).
                                            OrderEntity orderEntity = new OrderEntity(etTitleNeworderact.getText().toString(), etDetailNeworderact.getText().toString()
                                                    , etAddressNeworderact.getText().toString(), time, t + "", etNameNeworderact.getText().toString(), kind, photo);
                                            Intent intent = new Intent(NeworderActivity.this, PayActivity.class);
                                            intent.putExtra("order", orderEntity);
                                            startActivity(intent);
                                            // Finishing removes this form from the back stack, so
                                            // going back from the payment screen does not return
                                            // to it.
                                            finish();
                                            dialog.dismiss();
                                        }
                                    })
                            .setNegativeButton("取消", null).show();
                } catch (NumberFormatException e) {
                    ToastUtils.showToastShort("请输入正确服务费", this);
                }

                break;

        }
    }

    //将日期转为yyyy-MM-dd HH:mm格式
    public static String getTime(Date date) {
        // Builds a new formatter on each call, using the default locale and time zone; HH is the
        // 24-hour clock, so 9:05 in the evening prints as "21:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this the camera or gallery result would never reach the selector, and the
        // callback set in onCreate would not run.
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to the selector so the state it keeps is saved with the activity;
        // onRestoreInstanceState below hands the same bundle back.
        mImageFileSelector.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImageFileSelector.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission answers so a request that the selector raised for the camera or
        // gallery can proceed.
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
