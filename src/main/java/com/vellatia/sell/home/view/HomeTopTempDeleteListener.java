/*
 * Dialog callback for HomeTopTempView: Yes sends the delete request through
 * owner.taskMycar_delete(), and No does nothing.
 */
package com.vellatia.sell.home.view;

import com.vellatia.sell.common.dialog.BasicDialog;

class HomeTopTempDeleteListener implements BasicDialog.DialogListener {
  final HomeTopTempView owner;
  HomeTopTempDeleteListener(HomeTopTempView owner) {
    this.owner = owner;
  }
  @Override
  public void onYesButton() {
    // 삭제
    owner.taskMycar_delete();
  }
  @Override
  public void onNoButton() {
  }
}
