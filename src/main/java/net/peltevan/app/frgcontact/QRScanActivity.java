package net.peltevan.app.frgcontact;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comyou.qrscan.QRScanListener;
import com.comyou.qrscan.QRScanManager;

import net.peltevan.app.R;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ScanLineView;

public class QRScanActivity extends AppCompatActivity implements QRScanListener {

    private QRScanManager qrScanManager;
    private RelativeLayout layout_contain;
    private TextView qrscan_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan);

        qrScanManager = new QRScanManager(this);
        this.layout_contain = (RelativeLayout) this.findViewById(R.id.layout_contain);

        qrScanManager.initWithSurfaceView(this, R.id.qrcsan_surfaceview);

        qrscan_back = (TextView) this.findViewById(R.id.qrscan_back);
        qrscan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Rect rect = initCrop();
        qrScanManager.setCropRect(rect);

        //将扫描线动画设置在ScanlineView(就是那条绿线)
        ScanLineView scanline = (ScanLineView) this.findViewById(R.id.scanline);
        //初始化动画
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);

        // The line moves from the top of the parent to its full height in 4.5 s and restarts
        // forever.
        translateAnimation.setDuration(4500);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.RESTART);
        scanline.startAnimation(translateAnimation);
    }

    /**
     * The crop is a square: its width is the screen width minus twice the left margin, placed at
     * the layout's margins. For example a 1080 px screen with a 140 px margin gives 800x800
     * starting at (140, top).
     */
    private Rect initCrop() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.layout_contain.getLayoutParams();

        int cropLeft = lp.leftMargin;
        int cropTop = lp.topMargin;


        int cropWidth = screenWidth - lp.leftMargin * 2;
        int cropHeight = cropWidth;

        //强行将布局控件设置成正方形
        lp.height = cropHeight;
        this.layout_contain.setLayoutParams(lp);


        return new Rect(cropLeft, cropTop, cropLeft + cropWidth, cropTop  + cropHeight);
    }

    @Override
    public void onScanResult(String result) {
        //成功跳转到一个页面根据用户id展示出他的信息
        if (result.startsWith("dao://user/")) {
            // replace removes every occurrence of the prefix, not only the leading one.
            String mobile = result.replace("dao://user/", "");
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            ActivitySwitcher.startFragment(this, AddUserInfoFrg.class, bundle);
            this.finish();
        }else{
            Toast.makeText(this,"结果："+result+" 二维码错误",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrScanManager.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        qrScanManager.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrScanManager.onDestroy();
    }
}
