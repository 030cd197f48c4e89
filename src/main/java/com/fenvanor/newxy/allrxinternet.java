/*
 * Retrofit declarations of two identical form-encoded POSTs; @Url supplies the full address and
 * each map entry becomes a form field.
 */
package com.fenvanor.newxy;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface allrxinternet {

	@POST
	@FormUrlEncoded
	Observable<Object> all_maps(@Url String url, @FieldMap HashMap<String, String> maps);

	@POST
	@FormUrlEncoded
	Observable<Object> all(@Url String url, @FieldMap HashMap<String, String> maps);
}
