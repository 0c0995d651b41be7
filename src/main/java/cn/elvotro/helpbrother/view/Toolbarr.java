/*
 * A custom toolbar view that inflates a fixed layout into itself and keeps references to its
 * title, back, locate, cancel and custom controls. Callers switch on and wire each control through
 * chained setters that return the same instance. The setters rely on the constructor having run,
 * since they use the cached views directly.
 */
package cn.elvotro.helpbrother.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elvotro.helpbrother.R;

/**
 * 自定义的Toolbar
 */
public class Toolbarr extends RelativeLayout {
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_locate;
    private ImageView iv_custom;
    private TextView tv_locate;
    private TextView tv_cancle;

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so inflation and
     * view lookup happen in one place.
     */
    public Toolbarr(Context context) {
        this(context, null);
    }

    public Toolbarr(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Toolbarr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_simple,this);
        iv_back = (ImageView) findViewById(R.id.iv_back_toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title_toolbar);
        iv_custom = (ImageView)findViewById(R.id.iv_custom_toolbar);
        iv_locate = (ImageView) findViewById(R.id.iv_locate_toolbar);
        tv_locate = (TextView) findViewById(R.id.tv_locate_toolbar);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle_toolbar);
    }

    /**
     * 设置标题
     */
    public Toolbarr setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    /**
     * 回退按钮监听事件
     */
    public Toolbarr setBackButton(OnClickListener onClickListener) {
        // The back button is made visible only here, when a listener is supplied, and no setter
        // hides it again.
        iv_back.setVisibility(VISIBLE);
        iv_back.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 定位按钮监听事件
     */
    public Toolbarr setlocateButton(String locate,OnClickListener onClickListener) {
        iv_locate.setVisibility(VISIBLE);
        tv_locate.setVisibility(VISIBLE);
        tv_locate.setText(locate);

        // The icon and the text share one listener, so tapping either runs the same action.
        iv_locate.setOnClickListener(onClickListener);
        tv_locate.setOnClickListener(onClickListener);
        return this;
    }
    /**
     * 取消按钮监听事件
     */
    public Toolbarr setcancleButton(OnClickListener onClickListener) {
        tv_cancle.setVisibility(VISIBLE);
        tv_cancle.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 定位文字更改
     */
    public Toolbarr setlocateButton(String locate) {
        // Only the text changes, leaving the visibility and listener set by the two-argument
        // overload.
        tv_locate.setText(locate);
        return this;
    }


    /**
     * 设置更多按钮监听事件
     */
    public Toolbarr setmorebtn(OnClickListener onClickListener) {
        iv_custom.setVisibility(VISIBLE);
        iv_custom.setOnClickListener(onClickListener);
        // The title gets the same listener, so tapping it acts like the custom button.
        tv_title.setOnClickListener(onClickListener);
        return this;
    }

}
