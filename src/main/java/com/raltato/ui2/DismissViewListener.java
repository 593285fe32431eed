/*
 * Click handler that sets GameState.needsSetup and removes every child view from the hosting
 * GameView.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

/**
 * 隐藏宫女列表
 */
class DismissViewListener implements View.OnClickListener {
  
  final GameView host;
  
  DismissViewListener(GameView screen) {
    this.host = screen;
  }

  @Override
  public void onClick(View view) {
    GameState.needsSetup = true;
    host.removeAllViews();
  }
}
