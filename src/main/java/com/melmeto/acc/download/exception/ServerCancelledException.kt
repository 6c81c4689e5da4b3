/*
 * An IOException carrying the HTTP response code that ended a request, with that code in its
 * message.
 */
package com.melmeto.acc.download.exception

import java.io.IOException

class ServerCancelledException constructor(val responseCode: Int, cause: Exception) :
    IOException("Http failed with response code: $responseCode", cause)
