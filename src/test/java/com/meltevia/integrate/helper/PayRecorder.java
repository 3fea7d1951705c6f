/*
 * Collects a game's pay and finish-order answers as single lines the tests compare.
 * CopyOnWriteArrayList lets the tests poll calls.size() while answers are added from other
 * threads.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GamePayCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A game's pay and finish-order callbacks, noting each answer as one line. */
class PayRecorder implements GamePayCallBack, FinishOrderCallback {

    /**
     * Each answer is one line: the event name followed by its values.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    public void paySuccess(String orderJson) {
        calls.add("paySuccess " + orderJson);
    }

    @Override
    public void payFail(int payWay, int errorCode, String errorMsg, String orderId) {
        // payWay is left out, so lines read as code, message and order id, such as "payFail 111104
        // blocked" plus the id.
        calls.add("payFail " + errorCode + " " + errorMsg + " " + orderId);
    }

    @Override
    public void payCancel() {
        calls.add("payCancel");
    }

    @Override
    public void payCancel(String orderJson) {
        calls.add("payCancel " + orderJson);
    }

    @Override
    public void finishSuccess(String data) {
        calls.add("finishSuccess " + data);
    }

    @Override
    public void finishFail(int code, String msg) {
        calls.add("finishFail " + code + " " + msg);
    }
}
