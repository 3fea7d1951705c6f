// Stand-in for the channel SDK (cn.uc.gamesdk, a sign-in and billing service), not the real library.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each call at once by sending an event, synchronously on the caller's thread, to the
 * registered receivers' {@code @Subscribe(event = N)} methods (private ones included). Event ids:
 * 1 init ok, 2 init failed (no game id), 4 login ok (token), 7 order created (OrderInfo), 8 pay screen closed (OrderInfo),
 * 13 logout ok. Nothing is shown and no player choice is simulated: pay answers unpaid unless a
 * test has called {@link #setPaid(boolean)}.
 */
public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    private static final String[] PAY_FIELDS = {"callbackInfo", "amount", "cpOrderId", "accountId", "sign", "notifyUrl"};
    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final List<SDKParams> roleData = new CopyOnWriteArrayList<>();
    private volatile boolean initialised;
    private volatile boolean paid;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    /** Forgets receivers, init, role data and the paid switch. */
    public void reset() {
        receivers.clear();
        roleData.clear();
        initialised = false;
        paid = false;
    }

    /** Test switch: when true, pay reports an order (7) before the pay screen closes (8). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The role data submitted so far, in order. */
    public List<SDKParams> roleData() {
        return new ArrayList<>(roleData);
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params, boolean debug) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.i(TAG, "initSdk " + params);
        Object gameParams = params == null ? null : params.get("gameParams");
        if (!(gameParams instanceof ParamInfo) || ((ParamInfo) gameParams).getGameId() <= 0) {
            send(2, "invalid game id");
            return;
        }
        initialised = true;
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(13, null);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "submitRoleData " + params);
        roleData.add(params);
    }

    /** The exit dialog is not simulated: nothing is shown and no event is sent. */
    public void exit(Activity activity, Object listener) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "exit");
    }

    /** Params missing a needed field are logged and get no answer. */
    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        for (String field : PAY_FIELDS) {
            Object value = params == null ? null : params.get(field);
            if (value == null || String.valueOf(value).isEmpty()) {
                Log.e(TAG, "pay: missing " + field + " in " + params);
                return;
            }
        }
        OrderInfo order = new OrderInfo();
        if (paid) {
            send(7, order);
        }
        send(8, order);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (!initialised) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    /** Calls every handler of the event; a handler's own exception is passed on to the caller. */
    private void send(int event, Object arg) {
        Log.i(TAG, "event " + event + (arg == null ? "" : " " + arg));
        for (SDKEventReceiver receiver : receivers) {
            for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s == null || s.event() != event) {
                        continue;
                    }
                    try {
                        m.setAccessible(true);
                        if (m.getParameterTypes().length == 1) {
                            m.invoke(receiver, arg);
                        } else {
                            m.invoke(receiver);
                        }
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
