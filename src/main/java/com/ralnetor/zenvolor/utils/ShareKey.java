/*
 * Gathers string constants, plus one boolean flag, so other code can refer to each key by a shared
 * name instead of retyping the literal. Every member is a public static final compile-time
 * constant, and the compiler copies its value into each class that uses it. Changing a value
 * therefore takes effect only after those users are recompiled. Changing a value also changes
 * which entry that key names, so an entry written under the old string is no longer found under
 * the new one.
 */
package com.ralnetor.zenvolor.utils;

/**
 * Declares no fields or methods besides the constants and gets only the default constructor, so it
 * is used through its static members alone.
 */
public class ShareKey {
	/**
	 * Prefixes are not uniform ("setting_name" against "settings_district"), and keys are compared
	 * as exact strings, so callers should use these constants rather than guessing the literal.
	 */
	public static final String SETTINGS_NAME = "setting_name";
	public static final String SETTINGS_SEX = "setting_sex";
	public static final String SETTINGS_DISTRICT = "settings_district";// --居住地区
	public static final String SETTINGS_SIGNATURE = "settings_signature";// --个性签名
	public static final String SETTINGS_AVATAR = "setting_avatar";// --头像
	public static final String EXPIRESIN = "expiresin";
	public static final String UPDATEINFO = "updateinfo";
	public static final String INVITATION_CODE = "invitation_code";// 邀请码
	public static final String UPDATESTATUS = "updateStatus";
	public static final String DOWNLOADURL = "downloadurl";
	public static final String NEWREQ_VERSION = "newreq_version";
	public static final String AB_TYPE = "ab_type";
	public static final String UPDATE_TIME = "updatetime";
	public static final String TOKEN = "token";
	public static final String APKID = "apkid";
	/**
	 * RESOUCE and RESOUCE_KEY hold different strings, so swapping one for the other names a
	 * different entry.
	 */
	public static final String RESOUCE = "Hisuper";
	public static final String RESOUCE_KEY = "resouce";
	public static final String CURRENTTIME = "currentTime";
	public static final String KEY_DEVICEID = "key_device_id";// 设备id
	/** 用来保存用户名 密码的配置文件中的字段 */
	public static final String ACCOUNT_ID_KEY = "account_id";
	public static final String ACCOUNT_USERNAME_KEY = "account_username";
	public static final String ACCOUNT_PASSWORD_KEY = "account_password";
	public static final String ACCOUNT_JID_KEY = "account_jid";// 用户的JID
	public static final String ACCOUNT_TYPE = "account_type";
	public static final String VOICE_MODEL = "voice_model"; // 语音模式
	/** 应用的版本信息 **/
	public static final String APP_VERSION_NAME = "app_version_name";
	public static final String APP_VERSION_CODE = "app_version_code";
	/**
	 * FIRST and TASK_FIRST are separate strings, so each names its own entry.
	 */
	public static final String FIRST = "first";
	public static final String TASK_FIRST = "task_first";
	public static final String HAVE_BUSINESS_MENU = "have_business_menu";// 企业服务号
	public static final String BUSINESS_MENU_PIC = "business_menu_pic";// 企业服务菜单背景
	public static final String ACCOUNT_INVITE_URL = "account_inviteUrl";// 邀请链接
	public static final String ACCOUNT_APP_LIST = "account_appList";// 应用列表链接
	public static final String CompanyId = "companyId";// 公司id
	/** 服务号账号 **/
	public static final String SERVICE_NUMBER_VERSION_CODE = "service_num_ver";// 集合版本号
	// 搜索广场
	public static final String SHARE_NEWS = "share_news";// -- 搜索广场登陆帐号
	public static final String PROMPT = "prompt";
	public static final String INVITE = "invite";
	public static final String APKID_VALID = "apk_valid";// apk版本信息无效
	public static final String BIND_EMAIL = "email";// 绑定邮箱
	public static final String TASK = "task";// 任务列表
	public static final String TASK_EXEC = "task";// 任务列表-执行
	public static final String SOURCE = "source"; // 来源
	public static final String AVATAR_KEY = "avatar";
	/**
	 * Unlike its neighbours this is a boolean, not a key. Being a compile-time constant false, an
	 * if on it in a caller is resolved when that caller is compiled, so setting it to true takes a
	 * rebuild of those callers.
	 */
	public static final boolean DEBUG = false;
	public static final String USE_COMPACT_CHAT_UI_KEY = "use_compact_chat_ui";
	public static final String NEWVERSION = "newversion";
	public static final String CREATE_SHORT_CUT = "create_short_cut";// 创建快捷方式
	public static final String FIRST_TIPS = "first_tips";// 启动时加载
	public static final String CALL_UP = "call_up";// 主界面呼叫中心唤起
	public static final String LANGUAGE = "language";// 语言
	public static final String NOT_TIPS_AGAIN = "not_tips_again";// 下次不在提醒
	public static final String OS_LANGUAGE = "os_language";// 系统语言
	public static final String SHOW_AB = "show_ab";// 是否显示ab按钮
	public static final String APP_FULL_EXIT = "app_full_exit";// app是否完全退出
	public final static String AGREE_READ_CONTACTS = "agree_read_contacts";// 是否允许通讯录
	public final static String SMALL_HORSE_CHAT_LOG = "smallhorsechatlog";// 小马app崩溃日志
	public final static String LOGIN_ACCOUNT = "login_account";
	public final static String CUSTOM_TEXT_SIZE = "custom_text_size";
	public final static String CHAT_BG_CONFIG = "chat_bg_config";// 聊天背景配置（没有*）
	/**
	 * CHAT_BG_CONFIG and CHAT_BG_PATH differ only after the "chat_bg_" prefix. Their trailing
	 * comments set them apart by the presence of an asterisk.
	 */
	public final static String CHAT_BG_PATH = "chat_bg_path";// 聊天背景（*）
	public final static String SHOW_GUIDEPAGE_OF_APPMAIN = "show_guidepage_of_appmain";// 是否展示主界面的引导页
	public final static String SHOW_GUIDEPAGE_OF_APPMAIN_1st_FINISH = "show_guidepage_of_appmain_1st_finish";// 控制主界面缺省显示的左右切换按钮
	public static final String USERINFO_VERSION = "userinfo_version";// 个人信息版本
	public static final String ROSTER_VERSION = "roster_version";// 個人通訊錄書信息版本
	public static final String CONTACTS_VERSION_KEY = "contacts_version";// 通訊錄版本

	//公共的
	public static final String STATUS_KEY = "status";
	public static final String STATUS_TEXT_KEY = "status_text";
	/**
	 * The notification keys use a double underscore after "notification". A single-underscore
	 * spelling would be a different string and would name a different entry.
	 */
	public static final String NOTIFICATION_SOUND_KEY = "notification__sound";
	public static final String NOTIFICATION_LED_KEY = "notification__LED";
	public static final String NOTIFICATION_VIBRATE_KEY = "notification__vibrate";
	public static final String NOTIFICATION_PHONE_SOUND_KEY = "notification__phone_sound";
	public static final String NOTIFICATION_PHONE_VIBRATE_KEY = "notification__phone_vibrate";
	public static final String USE_AUTO_AWAY_KEY = "use_auto_away";
	public static final String AUTO_AWAY_MSG_KEY = "auto_away_msg";
	public static final String HIDE_GROUPS_KEY = "hide_groups";
	public static final String SMACK_DEBUG_KEY = "smack_debug";
	public static final String FULL_JID_LOGIN_KEY = "full_jid_login";
	public static final String SHOW_OFFLINE_CONTACTS_KEY = "show_offline_contacts";
	/**
	 * The value starts with "settings_" even though the constant name does not, so searching by
	 * the name alone will not find the literal.
	 */
	public static final String CHAT_HISTORY_KEY = "settings_chat_history_path";
	public static final String CONNECTION_PRIORITY_KEY = "connection_priority";
	public static final String CONNECTION_RESOURCE_KEY = "connection_resource";
	public static final String PROXY_USE_KEY = "proxy_use";
	public static final String PROXY_TYPE_KEY = "proxy_type";
	public static final String PROXY_SERVER_KEY = "proxy_server";
	/**
	 * Only the key name is fixed here. Whether the port is held as text or as a number is up to
	 * the code that reads and writes it.
	 */
	public static final String PROXY_PORT_KEY = "proxy_port";
	public static final String PROXY_USERNAME_KEY = "proxy_username";
	public static final String PROXY_PASSWORD_KEY = "proxy_password";
	public static final String SHOW_JID = "show_jid";
	// 公共号
	public static final String LAST_REPLY_JID = "last_reply_jid";
	public static final String LAST_REPLY_SHARE_ID = "last_reply_share_id";
	// 分享页
	public static final String SHARE_FIRST_PAGE_KEY = "share_first_page";
	/** 未读消息个数 **/
	public static final String SHARE_UNREAD_COUNT_KEY = "share_unread_count";
	/** 是否在显示分享未读消息 **/
	public static final String SHARE_UNREAD_SHOW_KEY = "share_unread_show";
}
