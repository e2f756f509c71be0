/*
 * Implements BaseContract.Model with only an ApiService given at construction and declares no
 * request methods of its own.
 */
package com.alnedex.cfdr.app.home.model;

import com.alnedex.cfdr.app.home.contract.BaseContract;
import com.alnedex.cfdr.config.ApiService;

public class BaseModel implements BaseContract.Model {

    private ApiService apiService;

    public BaseModel(ApiService apiService) {
        this.apiService =apiService;
    }
}
