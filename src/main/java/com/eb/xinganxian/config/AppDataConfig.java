/*
 * Static configuration for the app: build version, login and session values, the gateway request
 * address, the site ID, a WeChat app ID, runtime permissions with their request code,
 * picture-count limits, and lookup tables for filters, delivery status, refund reasons, couriers,
 * car types, licence plates and insurance. Most tables hold "code,name" strings, so callers split
 * each entry at the first comma to get the code and the label. In insuranceType, one label can
 * appear under two codes (050202 and 050200 are both 机动车损失保险), so the label alone does not
 * identify the code. The courier list and pinyin() hold the same names and work as a pair.
 */
package com.eb.xinganxian.config;

import android.Manifest;

/**
 * All members are static, and every one except WECHAR_APP_ID is final. That field has no final
 * modifier, so its value can be reassigned at runtime, and every reader shares that one value.
 */
public class AppDataConfig {
	/**
	 * 当前apk版本
	 */
	public static final String version = "1.0";
	/**
	 * 用户登陆名
	 */
	public static final String loginName = "YOUR_LOGIN_NAME";
	/**
	 * 用户登陆密码
	 */
	public static final String userPWD = "YOUR_PASSWORD";
	/**
	 * 登陆会话key
	 */
	public static final String keyVersion = "YOUR_LOGIN_NAME";
	/**
	 * 服务器请求地址
	 */
	public static final String serviceHost = "http://testapi.example:8021/gateway.aspx";
	/**
	 * 网站ID
	 */
	public static final String webSiteId = "YOUR_WEBSITE_ID";
	/**
	 * 微信APPID
	 */
	public static String WECHAR_APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * 筛选里边的门店类型
	 */
	public static final String[] filterStoreTypeArray = {"0,不限", "1,快修", "2,美容", "3,改装", "4,综合"};
	/**
	 * 筛选里边的搜索方式
	 */
	public static final String[] filterSearchArray = {"0,不限","1,销量优先","2,距离优先"};

	/**
	 * 收货状态
	 */
	public static final String[] deliveryStatus = {"未收到货","已收到货"};

	/**
	 * 退款原因
	 */
	public static final String[] refundCause = {"快递无跟踪记录","快递一直未收到","多拍/拍错/不想要","空包裹/少货","未按时发货"};

	/**
	 * 快递公司
	 */
	public static final String[] DISTRIBUTIONTYPE = {"圆通快递","申通快递","韵达快递","天天快递","邮政快递","顺丰快递","中通快递"};
	/**
	 * Turns a courier display name from DISTRIBUTIONTYPE into its courier code by testing each
	 * name in turn in a chain of ternaries. Each test calls equals on the literal, not on the
	 * argument, so a null argument drops through to "" and no exception is thrown. Any name that
	 * matches no branch also returns "", for example "顺丰快递" gives "shunfeng" but "京东快递" gives "".
	 * If a courier is added to DISTRIBUTIONTYPE, it needs its own branch here, or it will map to
	 * the empty string.
	 */
	public static String pinyin(String distribution){
		//快递公司编码 韵达快递-yunda 中通快递-zhongtong 申通快递-shentong 圆通快递-yuantong 顺丰快递-shunfeng 天天快递-tiantian 邮政快递-ems
		return "圆通快递".equals(distribution)? "yuantong"
				:"申通快递".equals(distribution)? "shentong"
				:"韵达快递".equals(distribution)? "yunda"
				:"天天快递".equals(distribution)? "tiantian"
				:"邮政快递".equals(distribution)? "ems"
				:"顺丰快递".equals(distribution)? "shunfeng"
				:"中通快递".equals(distribution)? "zhongtong"
				:"";
	}
	/**
	 * 权限申请的返回码
	 */
	public static final int PERMISSION_CODE = 1001;
	/**
	 * 需要申请的权限
	 */
	public static final String[] PERMISSION = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE
	};

	/**
	 * 汽车类型（tag,name格式）
	 */
	public static final String[] carType = {"1,小车","2,大型客车（A1）","3,索引货车（A2）","4,中型客车（B1）","5,大型货车（B2）","6,两、三轮摩托车"};

	/**
	 * 可选择的图片数量
	 */
	public static final int SELECT_PIC_NUM_3 = 3;

	/**
	 * A second selectable-picture limit, four, kept next to SELECT_PIC_NUM_3 so callers can choose
	 * the cap they need.
	 */
	public static final int SELECT_PIC_NUM_4 = 4;

	/**
	 * A selectable-picture limit of one, for a single-image choice.
	 */
	public static final int SELECT_PIC_NUM_1 = 1;

	/**
	 * 号牌种类（编码,名称）
	 */
	public static final String[] licenseType = {
			"01,大型汽车号牌",
			"02,小型汽车号牌",
			"03,使馆汽车号牌",
			"04,领馆汽车号牌",
			"05,境外汽车号牌",
			"06,外籍汽车号牌",
			"07,两、三轮摩托车号牌",
			"08,轻便摩托车号牌",
			"09,使馆摩托车号牌",
			"10,领馆摩托车号牌",
			"11,境外摩托车号牌",
			"12,外籍摩托车号牌",
			"13,农用运输车号牌",
			"14,拖拉机号牌",
			"15,挂车号牌",
			"16,教练汽车号牌",
			"17,教练摩托车号牌",
			"18,试验汽车号牌",
			"19,试验摩托车号牌",
			"20,临时入境汽车号牌",
			"21,临时入境摩托车号牌",
			"22,临时行驶车号牌",
			"23,公安警车号牌",
			"24,公安民用号牌",
			"25,其他",
			"31,武警号牌"
	};


	/**
	 * 号牌颜色（编码,名称）
	 */
	public static final String[] licenseColor = {
			"01,蓝",
			"02,黑",
			"03,白",
			"04,黄",
			"05,白蓝",
			"99,其他"
	};

	/**
	 * 投保车辆种类（编码,名称）
	 */
	public static final String[] insureCarType = new String[]{
			"A01,客车",
			"B01,货车",
			"B02,半挂牵引车",
			"B11,三轮汽车",
			"B12,低速货车",
			"B13,客货两用车",
			"B91,货车挂车",
			"E01,拖拉机",
			"E11,联合收割机",
			"E12,变形拖拉机/其它(车险增加特殊标识“是否超标”，用于表示J3)",
			"D01,摩托车",
			"D02,正三轮摩托车",
			"D03,侧三轮摩托车",
			"C01,油罐车",
			"C02,气罐车",
			"C03,液罐车",
			"C04,冷藏车",
			"C11,罐车挂车",
			"C20,推土车",
			"C21,牵引车",
			"C22,清障车",
			"C23,清扫车",
			"C24,清洁车",
			"C25,起重车",
			"C26,装卸车",
			"C27,升降车",
			"C28,搅拌车",
			"C29,挖掘车",
			"C30,专业拖车",
			"C31,特种车二挂车",
			"C39,特种车二类其它",
			"C41,电视转播车",
			"C42,消防车",
			"C43,医疗车",
			"C44,油汽田操作用车",
			"C45,压路车",
			"C46,矿山车",
			"C47,运钞车",
			"C48,救护车",
			"C49,监测车",
			"C50,雷达车",
			"C51,X光检查车",
			"C52,电信抢修车/电信工程车",
			"C53,电力抢修车/电力工程车",
			"C54,专业净水车",
			"C55,保温车",
			"C56,邮电车",
			"C57,警用车",
			"C61,特种车三类挂车",
			"C69,特种车三类其它",
			"C90,集装箱拖头",
			"Z01,电动三轮车",
			"Z02,电动自行车",
			"Z99,其它车辆"
	};

	/**
	 * 险种（编码,名称）
	 */
	public static final String[] insuranceType = new String[]{
			"050202,机动车损失保险",
			"050200,机动车损失保险",
			"050602,第三者责任保险",
			"050600,第三者责任保险",
			"050711,车上人员责任险（司机）",
			"050701,车上人员责任险（司机）",
			"050712,车上人员责任险（乘客）",
			"050702,车上人员责任险（乘客）",
			"050501,盗抢险",
			"050500,盗抢险",
			"050232,玻璃单独破碎险",
			"050231,玻璃单独破碎险条款",
			"050311,自燃损失险",
			"050310,自燃损失险条款",
			"050261,新增设备损失险",
			"050260,新增加设备损失保险条款",
			"050211,车身划痕损失险",
			"050210,车身划痕损失险条款",
			"050461,发动机涉水损失险",
			"050291,发动机特别损失险条款",
			"050441,修理期间费用补偿险",
			"050270,机动车停驶损失险条款",
			"050801,车上货物责任险",
			"050800,车上货物责任险",
			"050641,精神损害抚慰金责任险（三者险）",
			"050642,精神损害抚慰金责任险（车上人员（司机））",
			"050643,精神损害抚慰金责任险（车上人员（乘客））",
			"050451,机动车损失保险无法找到第三方特约险",
			"050253,指定修理厂险",
			"050252,指定修理厂特约条款",
			"050930,不计免赔险（车损险）",
			"050911,不计免赔率（车损险）",
			"050931,不计免赔险（三者险）",
			"050912,不计免赔率（三者险）",
			"050932,不计免赔险（盗抢险）",
			"050921,不计免赔率（机动车盗抢险）",
			"050933,不计免赔险（车上人员（司机））",
			"050928,不计免赔率（车上人员责任险（司机））",
			"050934,不计免赔险（车上人员（乘客））",
			"050929,不计免赔率（车上人员责任险（乘客））",
			"050935,不计免赔险（自燃损失险）",
			"050936,不计免赔险（新增设备损失险）",
			"050923,不计免赔率（新增加设备损失保险）",
			"050937,不计免赔险（车身划痕损失险）",
			"050922,不计免赔率（车身划痕损失险）",
			"050938,不计免赔险（发动机涉水损失险）",
			"050924,不计免赔率（发动机特别损失险）",
			"050939,不计免赔险（车上货物责任险）",
			"050925,不计免赔率（车上货物责任险）",
			"050919,不计免赔险（精神损害抚慰金责任险（三者险））",
			"050918,不计免赔险（精神损害抚慰金责任险（车上人员（司机）））",
			"050917,不计免赔险（精神损害抚慰金责任险（车上人员（乘客）））",
			"050100,机动车强制责任保险"
	};

}
