// Stand-in for xUtils 2's DbException: what every DbUtils call throws on failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
