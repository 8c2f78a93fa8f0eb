/*
 * Stand-in for Tencent tauth's sign-in callback.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener
{
    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
