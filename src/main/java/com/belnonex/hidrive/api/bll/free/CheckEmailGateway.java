/*
 * Asks the free-account service whether an email can be used by POSTing a JSON body to the
 * check_email endpoint. prepareRequest packs the email, country and language with fixed product
 * fields into one parameter. prepareObject turns the response's data object into true only when
 * its return_code is 0.
 */
package com.belnonex.hidrive.api.bll.free;

import android.util.Log;

import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.PostRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckEmailGateway extends HiDriveFreeGateway<Boolean> {
	
	private String emailForCheck;
	private String country;
	private String language;
	
	public CheckEmailGateway(String emailForCheck, String country, String language) {
		this.emailForCheck = emailForCheck;
		this.country = country;
		this.language = language;
	}

	@Override
    protected Boolean prepareObject(DataReader response) {
        DataReader dataReader = response.readDataReaderWithName("data");
        // A missing data object gives false, and so does any nonzero return_code.
        return (dataReader != null && dataReader.readIntWithName("return_code") == 0);
    }

	@Override
	protected Request prepareRequest() {
		List<Param> params = new ArrayList<Param>();
		JSONObject data = new JSONObject();
        try {
           data.put("email", emailForCheck);
           data.put("country", country);
           data.put("language", language);
           data.put("product_name", "HiDriveFree");
           data.put("product", "freemium");
        } catch (JSONException e) {
        	if (e.getMessage() != null)
        		Log.e(this.getClass().getSimpleName(), e.getMessage());
        }   
        
        // The whole JSON object travels as one form field named postdata.
        params.add(new Param("postdata", data.toString()));
		return new PostRequest("check_email",params);
	}
}
