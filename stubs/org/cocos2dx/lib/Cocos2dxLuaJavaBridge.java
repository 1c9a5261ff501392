// Stand-in for the Cocos2d-x Lua bridge; the game's Lua side is not in this repository, so the call is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
		// This always returns 0 in this stub, whereas the engine's native method runs the named
		// Lua global function and returns its int result.
		return 0;
	}
}
