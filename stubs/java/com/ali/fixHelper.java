// Stand-in for the protection kit's fixHelper, which bound hidden method bodies at class load.
// The bodies are written in Java in this project, so there is nothing left to bind.
package com.ali;

public class fixHelper {

	public static void fixfunc(int[] ids) {
	}
}
