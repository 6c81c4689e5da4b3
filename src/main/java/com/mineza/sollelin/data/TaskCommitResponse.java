/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.mineza.sollelin.data;

public class TaskCommitResponse {

}
