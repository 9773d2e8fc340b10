/*
 * On each update, builds a RemoteViews for every widget id. It binds the widget's list to
 * WidgetService and sets one click template that opens RedirActivity. The other lifecycle
 * callbacks add nothing beyond the superclass.
 */
package org.branerix.leamonax.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import org.branerix.leamonax.R;

public class NoteAppWidget extends AppWidgetProvider {

    /**
     * Replaced on every onUpdate with the ids passed in.
     */
    private int[] widgetIds;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        widgetIds = appWidgetIds;
        for (int i = 0; i < appWidgetIds.length; i++) {
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra("appWidgetId", appWidgetIds[i]);
            // Setting the data URI from the intent's own URI form, which includes the appWidgetId
            // extra, makes each widget's intent distinct under Intent.filterEquals. This way the
            // system does not share one adapter across widgets.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_app_widget);
            views.setRemoteAdapter(appWidgetIds[i], R.id.words, intent);

            // This template carries no extras, yet RedirActivity needs ext_note_local_id. The id
            // must therefore come from a per-item fill-in intent merged into it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, RedirActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.words, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
