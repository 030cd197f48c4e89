/*
 * Lazily created singleton with no state or behaviour beyond returning its one instance.
 */
package com.fenvanor.newxy;

public class AndroidDataManager {

	/*
	 * 单例*/
	private static AndroidDataManager _instance;


	private AndroidDataManager() {

	}


	public static AndroidDataManager getInstance() {
		if (_instance == null) {
			_instance = new AndroidDataManager();
		}
		return _instance;
	}


}
