package org.branerix.leamonax.editor;

import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;
import org.branerix.leamonax.model.CompleteEvent;

/**
 * Class to handle loadCompleted callback in native Javascript interface
 */
public class HostApp {

   /**
    * Page script calls this on the WebView's background thread, and the event is posted from that
    * thread.
    */
   @JavascriptInterface
    public void loadCompleted() {
        EventBus.getDefault().post(new CompleteEvent());
    }
}
