/*
 * Shows one remote image full screen. initViews sets up the toolbar, reads the image address from
 * the "URL" intent extra and hands it to a Cube image loader, which fills the bound CubeImageView.
 */
package cn.elvotro.helpbrother.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.util.ToastUtils;
import cn.elvotro.helpbrother.view.Toolbarr;

import com.orhanobut.logger.Logger;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

public class BigImageActivity extends BaseActivity {

    @Bind(R.id.iv_img_bigimageact) CubeImageView imageView;
    @Bind(R.id.toolbarr_bigimageact) Toolbarr toolbarr;

    String image_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
        initViews();
    }


    protected void initViews(){
        toolbarr.setTitle("图片详情");
        toolbarr.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a URL extra there is nothing to show, so the screen toasts and finishes; the
        // return stops loadImage from running with a null address.
        image_url = getIntent().getStringExtra("URL");
        if(image_url==null){
            ToastUtils.showToastShort("无大图",this);
            finish();
            return;
        }
        Logger.d(image_url);
        //LoadImage

        ImageLoader imageLoader = ImageLoaderFactory.create(this);
        imageView.loadImage(imageLoader,image_url);
    }

}
