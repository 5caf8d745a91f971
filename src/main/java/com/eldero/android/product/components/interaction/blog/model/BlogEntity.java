package com.eldero.android.product.components.interaction.blog.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One microblog post of a resource, also kept in the database as the list's cache. weibosubtext
 * is the post's own text; a forwarded post (istransform not "false") carries the original's text
 * in weibotext. weibotime is in ms.
 */
@Table(name = "blog")
public class BlogEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	String weiboid;
	String resourceid;
	String username;
	String userhead;
	long weibotime;
	String weibofrom;
	String weibotext;
	String weibosubtext;
	String weibopic;
	String weibobigpic;
	String istransform;

	public String getWeiboid() {
		return weiboid;
	}

	public String getUsername() {
		return username;
	}

	public String getUserhead() {
		return userhead;
	}

	public long getWeibotime() {
		return weibotime;
	}

	public String getWeibofrom() {
		return weibofrom;
	}

	public String getWeibotext() {
		return weibotext;
	}

	public String getWeibosubtext() {
		return weibosubtext;
	}

	public String getWeibopic() {
		return weibopic;
	}

	public String getWeibobigpic() {
		return weibobigpic;
	}

	public String getIstransform() {
		return istransform;
	}
}
