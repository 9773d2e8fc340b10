/*
 * Serves the widget's list with a factory built from the application context and the per-widget
 * intent.
 */
package org.branerix.leamonax.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AppWidgetViewsFactory(getApplicationContext(), intent);
    }


}
