/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.fenvanor.newxy;

public interface android_allrxinternet {

}
