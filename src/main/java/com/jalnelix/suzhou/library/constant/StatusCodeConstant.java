/*
 * Holds the string keys for the role, account, token, user id and phone values, the success and
 * failure result codes, two page URL prefixes that take an invite code, and numeric error codes
 * grouped by area. The account, group, admin and category groups have their ranges noted (10-19,
 * 20-27, 30-33, 40-44). The invite codes (45-47), goods codes (48, 49, 51) and the old-account
 * code (52) come after them; 50 is not assigned here.
 */
package com.jalnelix.suzhou.library.constant;

/**
 * All members are plain static constants. The role values repeat GROUP_ID_BUYER and
 * GROUP_ID_SALLER from Constant.
 */
public class StatusCodeConstant {

	/** 参数 GroupId ：用户角色＝1 */
	public static final String GROUP_BUYER = "1";
	/** 参数 GroupId ：用户角色＝2 */
	public static final String GROUP_SELLER = "2";

	/** 用户角色参数 key */
	public static final String GROUP_ID = "groupId";
	/** 账号 key */
	public static final String ACCOUNT = "account";
	/** SharePreference TOKEN参数 key */
	public static final String TOKEN = "token";
	/** SharePreference USER_ID参数 key */
	public static final String USER_ID = "userId";
	/** SharePreference 用户手机号 */
	public static final String USER_PHONE = "user_phone";
	/** 成功CODE */
	public static final int SUC_CODE = 1;
	/** 失败CODE */
	public static final int FAL_CODE = 0;

	/**
	 * Ends with inviteCode=, so the invite code is appended straight onto the end of the prefix.
	 */
	public static final String VIP_URL = "http://shop.example/bg/registervip.html?inviteCode=";
	/**
	 * Built the same way as VIP_URL: the invite code is appended directly after inviteCode=.
	 */
	public static final String QR_CODE_URL = "https://shop.example/bg/buygift.html?inviteCode=";

	// 账号相关错误码（10-19）
	/** 该手机号尚未注册 */
	public static final int MGR_ACCOUNT_NOT_FOUND = 10;
	/** 异常错误 */
	public static final int MGR_ACCOUNT_NULL = 11;
	/** 用户名或密码错误 */
	public static final int MGR_ACCOUNT_PWD_INVALID = 12;
	/** 账号未激活或已停用 */
	public static final int MGR_ACCOUNT_NOT_ACTIVE = 13;
	/** 密码格式错误 */
	public static final int MGR_PWD_FORMAT_ERR = 14;
	/** 无权限 */
	public static final int MGR_ACCOUNT_NO_PER = 15;
	/** 原密码错误 */
	public static final int MGR_PWD_INVALID = 16;
	/** 账号已禁用 */
	public static final int MGR_ACC_DROPPED = 17;

	/** 验证码错误 */
	public static final int MGR_MESSAGECODE_WRONG = 18;

	/** 手机号格式不正确*/
	public static final int PHONENUMBER_STYLE_NOT_MATCH = 19;

	/** 分类相关错误码（40-44） */
	/**添加大类已存在 */
	public static final int CATEGORY_BIGTYPE_EXIST = 40;
	/**大类下添加子类时，子类重复*/
	public static final int CATEGORY_SMALLTYPE_REPEATED = 41;
	/**大类修改时传的参数错误*/
	public static final int CATEGORY_UPDATE_FILED_NOT_FOUND = 42;
	/**删除大类时，参数大类ID为空或该大类不存在*/
	public static final int CATEGORY_DEL_BIGTYPE_IS_NULL = 43;
	/**删除大类时，参数大类中有子类，不能删除*/
	public static final int CATEGORY_DEL_BIGTYPE_IS_NOT_NULL = 44;

	/** 后台账号管理错误码（30-33） */
	/** 后台用户账号格式错误 */
	public static final int GM_ACCOUNT_FORMAT_ERR = 30;
	/** 后台用户密码格式错误 */
	public static final int GM_PWD_FORMAT_ERR = 31;
	/** 后台用户账号已存在 */
	public static final int GM_ACCOUNT_EXIST = 32;
	/** 后台用户账号不存在 */
	public static final int GM_ACCOUNT_NOT_EXIST = 33;

	/** 群组相关错误码（20-27） */
	/** 群组名称为空 */
	public static final int GROUP_NAME_NULL = 20;
	/** 群组名称已存在 */
	public static final int GROUP_NAME_EXIST = 21;
	/** 群组数据状态错误 */
	public static final int GROUP_STATE_ERR = 22;
	/** 待复制群组不存在 */
	public static final int GROUP_COPY_NOT_EXIST = 23;
	/** 群组不存在 */
	public static final int GROUP_NOT_EXIST = 24;
	/** 群组平台不存在 */
	public static final int GROUP_PLATFORM_NOT_EXIST = 25;
	/** 群组权限不存在 */
	public static final int GROUP_RIGHTS_NOT_EXIST = 26;
	/** 群组不能被删除 */
	public static final int GROUP_NOT_DELETE = 27;

	// 邀请相关错误
	public static final int MGR_ACCOUNT_HAVE_INVITER=46;
	/**
	 * The invite codes are declared out of numeric order: 46 comes first, then 45 and 47.
	 */
	public static final int MGR_ACCOUNT_NO_INVITER=45;
	/**
	 * 47 closes the invite group; the goods codes start at 48.
	 */
	public static final int MGR_ACCOUNT_INVITER_HAVE_INVITER=47;

	// 商品相关错误
	/** 该商品已上架 */
	public static final int GOODS_HAVE_ON_SALE = 48;
	/** 该商品不存在 */
	public static final int GOODS_NOT_EXIST = 49;
	/** 验证码失效 */
	public static final int VERIFICATION_CODE_LOSE_EFFICACY = 51;

	/** 老号登录手机号未绑定*/
	public static final int MGR_ACCOUNT_NOT_PHONENUMBER = 52;



}
