/*
 * Base for the app's activities, keeping a shared "root" activity in ObserverManager and a loading
 * overlay. On create it saves the previous root as its parent and makes itself the root, and it
 * takes the root again on each resume so the shared root follows the screen in front. The overlay
 * is inflated once, on the first showLoading, and after that only toggled between visible and
 * gone. While it is visible the back key is ignored. onNetworkChanged, onFcm and setToolbar are
 * empty here for subclasses to override.
 */
package com.vellatia.sell.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.util.MyUtil;

public abstract class BaseActivity extends AppCompatActivity {

    private RelativeLayout progressView;

    private BaseActivity parentRoot = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The current root must be read before setRoot replaces it with this activity; swapping
        // the two lines would make the parent this activity itself.
        parentRoot = ObserverManager.getRoot();
        ObserverManager.setRoot(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Claims the root again when coming back to the front, because an activity opened on top
        // made itself root in its own init.
        ObserverManager.setRoot(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A visible overlay blocks back, so the screen cannot be closed in the middle of a load.
        if(isShowLoading()) {
            return;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden through the decor view after finishing, so an open soft keyboard
        // does not stay up on the next screen.
        MyUtil.keyboardHide(getWindow().getDecorView());
    }

    public void onNetworkChanged() {
    }

    public void onFcm() {
    }

    public void setToolbar() {
    }

    public BaseActivity getParentRoot() {
        return parentRoot;
    }

    public void showLoading() {
        if(progressView == null) {
            // The overlay is inflated without a parent and then layered over the existing content
            // by addContentView, with MATCH_PARENT in both directions so it covers the whole
            // window.
            progressView = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.view_progress, null);
            addContentView(progressView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        }
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Before the first showLoading there is no overlay, so hiding does nothing.
        if(progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public boolean isShowLoading() {
        return progressView != null && progressView.getVisibility() == View.VISIBLE;
    }

}
