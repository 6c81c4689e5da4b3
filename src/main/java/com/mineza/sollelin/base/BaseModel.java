/*
 * Empty ViewModel subclass that adds no state or behaviour.
 */
package com.mineza.sollelin.base;

import androidx.lifecycle.ViewModel;

public class BaseModel extends ViewModel {
}
