/*
 * Receives the index, within the list given to ActionBarButtonWindow, of the button that was
 * clicked.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface ActionBarButtonCallback {

    void onButtonClick(int position);
}
