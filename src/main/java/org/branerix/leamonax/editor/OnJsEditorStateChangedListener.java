/*
 * Callbacks through which a script-driven editor reports selection and style changes, requested
 * HTML, DOM load, and taps on media or links.
 */
package org.branerix.leamonax.editor;

import java.util.Map;

import org.json.JSONObject;

public interface OnJsEditorStateChangedListener {
    void onSelectionChanged(Map<String, String> id);

    void onSelectionStyleChanged(Map<String, Boolean> status);

    public void onGetHtmlResponse(Map<String, String> response);

    public void onDomLoaded();

    public void onMediaTapped(String type, String currentURL, JSONObject meta, String size);

    public void onLinkTapped(String url, String title);
}
