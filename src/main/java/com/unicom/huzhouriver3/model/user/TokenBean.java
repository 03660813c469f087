package com.unicom.huzhouriver3.model.user;

import java.io.Serializable;

/**
 * One entry of the login reply's token list; the app reads none of its fields.
 */
public class TokenBean implements Serializable {
}
