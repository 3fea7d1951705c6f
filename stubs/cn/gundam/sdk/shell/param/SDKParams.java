// Stand-in for the channel SDK's parameter map (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters of a channel call. */
public class SDKParams extends HashMap<String, Object> {
}
