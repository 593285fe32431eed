/*
 * Dismisses its popup and opens a second one through Gallery_view.showSecondPopup. The second
 * popup carries fixed help text on where consort images live, keeping Chinese out of file names
 * and folders, and cropping and sizing images.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class ImageHelpClick implements View.OnClickListener {
    private final PopupWindow popup;
    final Gallery_view gallery;

    ImageHelpClick(Gallery_view gallery, PopupWindow popup) {
        this.gallery = gallery;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        gallery.showSecondPopup(
                "妃子图片在手机huangdi目录里，\n"
                        + "注意图片文件和目录不能有中文，\n"
                        + "图片要先做裁剪，否则可能显示变形，\n"
                        + "注意图片太大会导致内存不足。",
                "确定", "取消", new AlertDialog.Builder(gallery.context));
    }

}
