/*
 * Handles the server reply to a sale post upload. A successful HTTP response is parsed as JSON. A
 * non-zero "result" shows the server's "message" as an error. Zero shows the success toast, starts
 * RaovatTagHome with request code 14 and finishes the post activity. Unparseable replies and HTTP
 * failures also end in the error runnable, with a fixed text or the raw body.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final UploadSaleImageRunnable task;

    UploadResponseHandler(UploadSaleImageRunnable task) {
        this.task = task;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            JSONObject result = new JSONObject(new String(response));
            if (result.getInt("result") != 0) {
                try {
                    String message = result.getString("message");
                    // The pause comes before the error is posted; if the thread is interrupted
                    // here, no error is shown.
                    Thread.sleep(50);
                    this.task.post.runOnUiThread(new SaleUploadErrorRunnable(this, message));
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            this.task.post.runOnUiThread(new UploadSuccessRunnable(this));
            Intent intent = new Intent(this.task.post.getApplicationContext(), RaovatTagHome.class);
            this.task.post.startActivityForResult(intent, 14);
            this.task.post.finish();
        } catch (JSONException e2) {
            e2.printStackTrace();
            this.task.post.runOnUiThread(new SaleUploadErrorRunnable(this, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i"));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] h, byte[] b, Throwable t) {
        String errorResponse = "";
        // A failure with no body gives an empty message rather than a null one.
        if (b != null) {
            errorResponse = new String(b);
        }
        this.task.post.runOnUiThread(new SaleUploadErrorRunnable(this, errorResponse));
    }
}
