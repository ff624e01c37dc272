/*
 * Lets an implementer report which RequestResult.API kind it represents.
 */
package com.garvotia.app.utils;

import com.garvotia.app.asyncloader.helper.RequestResult;

public interface ApiInterface {

    RequestResult.API type();
}
