package com.unicom.basetool.model;

import java.io.Serializable;

/**
 * Response data of the calls that carry no payload.
 */
public class BaseModel implements Serializable {
}
