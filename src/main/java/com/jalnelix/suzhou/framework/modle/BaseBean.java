/*
 * Empty Serializable base type that model beans such as ConfigBean extend.
 */
package com.jalnelix.suzhou.framework.modle;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
