/*
 * Serializable parent for the response beans; IResponse uses it to bound its result type.
 */
package com.ralnetor.zenvolor.net.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
