/*
 * Two hooks marking the start and the end of a pull on a view of type V.
 */
package com.ralrinia.mobilepay.view;

import android.view.View;

public interface PullCallback<V extends View> {  
  
    public void onPullBegin(); 
    
    public void onPullEnd(); 
}
