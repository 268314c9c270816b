/*
 * A plain stand-in for the app's service (Api.BASE_URL), which can't be reached here. It is a small
 * HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) answering the paths of Api/ApiService
 * that the screens use, in the app's envelope {"status","msg","result"}, from in-memory state made by
 * earlier requests. It also serves the H5 pages and the images it hands out. Pay orders stay unpaid:
 * only markPaid(), called by a test as the pay service's notice would be, credits a wallet or deposit.
 * Money is kept in cents (strings in JSON); times are "yyyy-MM-dd HH:mm:ss".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    // The service's catalogue of bike companies:
    // ID, BikeName, IsTop, CompanyType, Orderby (least balance, yuan), Price (cents per Unit), Unit (hours),
    // lock gives a password ("1"), logo colour.
    private static final String[][] COMPANIES = {
            {"1", "小蓝单车", "1", "1", "1", "100", "0.5", "0", "2F80ED"},
            {"2", "ofo小黄车", "1", "1", "1", "100", "1", "1", "F2C94C"},
            {"3", "摩拜单车", "1", "2", "2", "150", "0.5", "1", "EB5757"},
            {"4", "哈罗单车", "0", "1", "1", "150", "1", "0", "27AE60"},
            {"5", "永安行", "0", "3", "2", "100", "1", "1", "9B51E0"},
    };
    private static final String[][] CARD_TYPES = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"}, {"4", "支付宝"}};
    // Top-up tiles: Money, Give (cents). A paid top-up of exactly Money also gets Give.
    private static final String[][] TILES = {{"1000", "0"}, {"2000", "0"}, {"5000", "500"}, {"10000", "1500"}};
    private static final String DEPOSIT = "9900";
    // H5 pages Home/Register/News/ID/<id>.html: ID, title, text.
    private static final String[][] PAGES = {
            {"11", "充值协议", "充值金额存入钱包，用于支付骑行费用，余额可申请提现到绑定的账户。"},
            {"15", "信用规则", "注册获得100信用积分，实名认证加10分，每完成一次骑行加1分。"},
            {"16", "信用负面记录", "违规停车、损坏车辆等行为将扣减信用积分。"},
            {"17", "用户协议", "使用本平台即表示您同意遵守用车规则与隐私政策。"},
            {"20", "无法开锁", "请确认车辆编号输入正确，或换一辆车重新扫码开锁。"},
            {"30", "充值送好礼", "充值50元送5元，充值100元送15元。"},
            {"31", "会员押金上线", "缴纳会员押金后即可在首页选择骑行公司用车。"},
            {"32", "骑行安全提醒", "骑行时请遵守交通规则，注意安全。"},
            {"33", "文明停车倡议", "请将车辆停放在指定区域，不要阻碍通行。"},
            {"41", "如何扫码开锁", "选择骑行公司，对准车锁二维码扫码，或手动输入车辆编号。"},
            {"42", "如何结束骑行", "锁车后在骑行页面点击结算订单，费用从钱包扣除。"},
            {"43", "计费规则", "按骑行时长计费，不足一个计费单位按一个单位计算。"},
            {"44", "会员与押金", "在钱包页面购买会员，押金可申请退还。"},
            {"45", "如何实名认证", "在个人中心填写姓名和身份证号完成认证。"},
            {"46", "如何提现", "绑定提现账户后，在钱包页面申请提现，金额不超过钱包余额。"},
    };
    private static final String[] MESSAGES = {"30", "31", "32", "33"};
    private static final String[][] GUIDE = {{"1", "用车指南", "41,42"}, {"2", "费用说明", "43,44"}, {"3", "账户与安全", "45,46"}};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class User {
        String id, mobile, password, token, addTime, nickName, invitationCode, inviterId, selectedBikes;
        String fullName = "", idCard = "", sex = "0", creditChange = "0";
        long wallet, deposit;
        int credit;
        final List<JSONObject> trans = new ArrayList<>(), credits = new ArrayList<>(),
                cards = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    static class Order {
        String id, userId, plate, isBalance, addTime, password = "", status = "0";
        String[] company;
        int polls;
        long start, end, cost;
        boolean settled;
    }

    static class PayOrder {
        String no, userId, typeId, payType;
        long amount;
        boolean paid;
    }

    static class Refuse extends RuntimeException {
        final String status;

        Refuse(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static class Form extends HashMap<String, String> {
        String s(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }
    }

    interface Call {
        Object run(User u, Form f) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Random random = new Random();
    private final Map<String, Call> open = new HashMap<>(), login = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), byMobile = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, PayOrder> payOrders = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextId = 1000;
    private String msg;
    private String[] notices = {"img/notice.png"};

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String[] c : COMPANIES) {
            int rgb = Integer.parseInt(c[8], 16);
            files.put("img/logo" + c[0] + ".png", png(96, 96, (x, y) ->
                    (x - 48) * (x - 48) + (y - 48) * (y - 48) < 40 * 40 ? rgb : 0xFFFFFF));
        }
        files.put("img/notice.png", png(300, 400, (x, y) ->
                y > 150 && y < 250 ? 0xFFFFFF : y < 200 ? 0x2F80ED : 0xF2C94C));
        routes();
        server.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the last verification code sent to this mobile (as the SMS would show it). */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** Test hook: the pay service's notice that this order was paid. */
    public synchronized void markPaid(String outTradeNo) {
        PayOrder p = payOrders.get(outTradeNo);
        if (p == null || p.paid) return;
        p.paid = true;
        User u = users.get(p.userId);
        if (p.typeId.equals("1")) {
            u.deposit += p.amount;
        } else {
            u.wallet += p.amount;
        }
        trans(u, p.amount, p.typeId, p.payType);
        for (String[] t : TILES) {
            if (p.typeId.equals("2") && Long.parseLong(t[0]) == p.amount && !t[1].equals("0")) {
                u.wallet += Long.parseLong(t[1]);
                trans(u, Long.parseLong(t[1]), "4", "0");
            }
        }
    }

    /** Test hook: the notice images (paths under the base URL) that getStartPic lists. */
    public synchronized void setNotices(String... paths) {
        notices = paths;
    }

    /** Test hook: the feedback and reports received, oldest first. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            // As most servers do, an encoded slash (%2F) is no path separator here.
            String path = ex.getRequestURI().getRawPath().substring(1);
            int code = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            synchronized (this) {
                Matcher page = Pattern.compile("Home/Register/News/ID/(\\d+)\\.html").matcher(path);
                String[] p = page.matches() ? page(page.group(1)) : null;
                if (files.containsKey(path)) {
                    out = files.get(path);
                    type = out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
                } else if (p != null) {
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[1] + "</title></head><body><h1>"
                            + p[1] + "</h1><p>" + p[2] + "</p></body></html>").getBytes(UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (open.containsKey(path) || login.containsKey(path)) {
                    out = answer(path, form(ex, in));
                } else {
                    code = 404;
                    out = "Not Found".getBytes(UTF_8);
                    type = "text/plain";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private byte[] answer(String path, Form f) {
        JSONObject env = new JSONObject(true);
        msg = "成功";
        try {
            Object result;
            if (open.containsKey(path)) {
                result = open.get(path).run(null, f);
            } else {
                User u = f.containsKey("UserID") ? users.get(f.s("UserID")) : byToken(f.s("Token"));
                if (u == null || !u.token.equals(f.s("Token"))) throw new Refuse("599", "登录已失效，请重新登录");
                result = login.get(path).run(u, f);
            }
            env.put("status", "Ok");
            env.put("msg", msg);
            env.put("result", result);
        } catch (Refuse r) {
            env.put("status", r.status);
            env.put("msg", r.getMessage());
        } catch (Exception e) {
            env.put("status", "Error");
            env.put("msg", String.valueOf(e));
        }
        return env.toJSONString().getBytes(UTF_8);
    }

    private static Form form(HttpExchange ex, byte[] in) {
        Form f = new Form();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            // Part bodies are kept as ISO-8859-1 text, so a file part turns back into its bytes losslessly.
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(in, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (name.find() && part.length() >= h + 6) f.put(name.group(1), part.substring(h + 4, part.length() - 2));
            }
        } else {
            decode(new String(in, UTF_8), f);
        }
        if (ex.getRequestURI().getRawQuery() != null) decode(ex.getRequestURI().getRawQuery(), f);
        return f;
    }

    private static void decode(String s, Form f) {
        for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
    }

    // ---- the service's paths ----

    private void routes() {
        open.put("Api/Action/GetVerificationCode", (u, f) -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(f.s("Mobile"), code);
            // The code is only printed to standard output and kept for sentCode; no SMS is sent.
            System.out.println("[SMS] 验证码 " + code + " 已发送至 " + f.s("Mobile"));
            msg = "验证码已发送";
            return new JSONObject();
        });
        open.put("Api/Action/CheckMobile", (u, f) -> obj("State", byMobile.containsKey(f.s("Mobile")) ? "1" : "0"));
        open.put("Api/Action/Register", (u, f) -> {
            String mobile = f.s("Mobile");
            if (mobile.isEmpty()) throw no("请输入手机号");
            if (byMobile.containsKey(mobile)) throw no("手机号码已注册过");
            checkCode(mobile, f.s("VerificationCode"));
            User inviter = null;
            if (!f.s("Inviter").isEmpty()) {
                for (User x : users.values()) if (x.invitationCode.equals(f.s("Inviter"))) inviter = x;
                if (inviter == null) throw no("邀请码不存在");
            }
            User n = new User();
            n.id = String.valueOf(nextId++);
            n.mobile = mobile;
            n.password = f.s("Password");
            n.token = hex();
            n.addTime = now();
            n.nickName = mobile;
            n.inviterId = inviter == null ? "" : inviter.id;
            n.selectedBikes = f.s("SelectedBikeList");
            do {
                n.invitationCode = String.format("%06d", random.nextInt(1000000));
            } while (byInvitation(n.invitationCode));
            users.put(n.id, n);
            byMobile.put(mobile, n);
            credit(n, 100, "注册成功");
            msg = "注册成功";
            return obj("ID", n.id, "Mobile", n.mobile, "Password", n.password, "Token", n.token);
        });
        open.put("Api/Action/ForgetPassword", (u, f) -> {
            User x = byMobile.get(f.s("Mobile"));
            if (x == null) throw no("手机号码未注册过");
            checkCode(x.mobile, f.s("VerificationCode"));
            x.password = f.s("Password");
            msg = "密码已重置";
            return obj("Mobile", x.mobile, "Password", x.password);
        });
        open.put("Api/Action/Login", (u, f) -> {
            User x = byMobile.get(f.s("Mobile"));
            if (x == null) throw no("手机号码未注册");
            if (!x.password.equals(f.s("Password"))) throw no("密码错误");
            x.token = hex();
            msg = "登录成功";
            return obj("ID", x.id, "Mobile", x.mobile, "Password", x.password, "AddTime", x.addTime, "Token", x.token);
        });
        open.put("api/Action/BikeCompanyList", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String[] c : COMPANIES) {
                a.add(obj("ID", c[0], "BikeName", c[1], "CompanyLogo", base + "img/logo" + c[0] + ".png",
                        "IsTop", c[2], "CompanyType", c[3], "Orderby", c[4]));
            }
            return a;
        });
        open.put("api/action/getStartPic", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String n : notices) a.add(obj("Img", base + n, "Url", base + "Home/Register/News/ID/30.html"));
            return a;
        });
        open.put("api/action/getNews/PID/37", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String id : MESSAGES) a.add(obj("ID", id, "NewsTitle", page(id)[1]));
            return obj("NewsList", a);
        });
        open.put("Api/action/getMoneyList", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String[] t : TILES) a.add(obj("Money", t[0], "Give", t[1]));
            return a;
        });
        open.put("Api/Action/UploadPhoto", (u, f) -> {
            if (f.s("Photo").isEmpty()) throw no("请选择图片");
            byte[] bytes = f.s("Photo").getBytes(ISO_8859_1);
            String name = "upload/" + (nextId++) + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
            files.put(name, bytes);
            return obj("Imageurl", base + name);
        });

        // Paths below need the user's latest token (with UserID, or the token alone).
        login.put("Api/Action/UserInfo", (u, f) -> userinfo(u));
        login.put("Api/Action/EditUserInfo", (u, f) -> {
            u.sex = f.s("Sex");
            msg = "修改成功";
            return userinfo(u);
        });
        login.put("Api/Action/Certification", (u, f) -> {
            if (f.s("FullName").isEmpty() || f.s("IDCard").isEmpty()) throw no("请填写姓名和身份证号");
            if (u.fullName.isEmpty()) credit(u, 10, "实名认证");
            u.fullName = f.s("FullName");
            u.idCard = f.s("IDCard");
            msg = "认证成功";
            return obj("FullName", u.fullName, "IDCard", u.idCard);
        });
        login.put("Api/Action/getConfig", (u, f) -> obj("Deposit", DEPOSIT));
        login.put("Api/Action/checkBikeCompany", (u, f) -> {
            String[] c = company(f.s("CompanyID"));
            String allow = u.wallet <= 0 || u.wallet < Long.parseLong(c[4]) * 100 ? "0" : u.fullName.isEmpty() ? "2" : "1";
            return obj("allow", allow, "Mobile", u.mobile);
        });
        login.put("Api/Action/Qcode", (u, f) -> {
            // Scan sends Qcode (the code's text; the plate is what follows its last '=' or '/'), typing sends PlateNumber.
            String code = f.s("Qcode").isEmpty() ? f.s("PlateNumber").trim() : f.s("Qcode").trim();
            String plate = code.replaceAll(".*[=/]", "");
            Order o = unlock(u, f.s("CompanyID"), plate.isEmpty() ? code : plate);
            return obj("ID", o.id, "IsBalance", o.isBalance);
        });
        login.put("Api/Action/GetMobiNumber", (u, f) -> {
            // No bike is looked up: the plate is the company ID followed by nextId padded to five
            // digits, so company "3" with nextId 1004 gives "301004".
            Order o = unlock(u, f.s("CompanyID"), f.s("CompanyID") + String.format("%05d", nextId));
            return obj("ID", o.id, "IsBalance", o.isBalance);
        });
        login.put("Api/Action/OrderStatus", (u, f) -> {
            Order o = order(u, f.s("ID"));
            if (o.status.equals("0") && o.polls++ > 0) {
                o.status = "1";
                o.start = System.currentTimeMillis();
                if (o.company[7].equals("1")) o.password = String.format("%04d", random.nextInt(10000));
            }
            return status(o);
        });
        login.put("Api/Action/setOrderCancel", (u, f) -> {
            Order o = order(u, f.s("OrderID"));
            if (o.status.equals("2")) throw no("订单已结束");
            o.status = "-1";
            msg = "订单已取消";
            return new JSONObject();
        });
        login.put("Api/Action/GetOutstandingOrder", (u, f) -> {
            Order o = outstanding(u);
            if (o == null) throw new Refuse("Null", "没有进行中的订单");
            return status(o);
        });
        login.put("Api/Action/OrderEnd", (u, f) -> {
            Order o = order(u, f.s("ID"));
            if (o.status.equals("-1")) throw no("订单已取消");
            if (!o.status.equals("2")) {
                o.end = System.currentTimeMillis();
                if (o.start == 0) o.start = o.end;
                long minutes = Math.max(1, (o.end - o.start + 59999) / 60000);
                long units = (long) Math.ceil(minutes / (60 * Double.parseDouble(o.company[6])));
                o.cost = units * Long.parseLong(o.company[5]);
                o.settled = o.isBalance.equals("1");
                if (o.settled) u.wallet -= o.cost;
                o.status = "2";
                credit(u, 1, "完成骑行");
            }
            return obj("Price", o.settled ? String.valueOf(o.cost) : "-1", "StartTime", time(o.start), "EndTime", time(o.end));
        });
        login.put("Api/Action/OrderList", (u, f) -> {
            JSONArray a = new JSONArray();
            for (Order o : orders.values()) {
                if (!o.userId.equals(u.id) || !o.status.equals("2")) continue;
                a.add(obj("ID", o.id, "OrderStatus", o.status, "AddTime", o.addTime, "PlateNumber", o.plate,
                        "StartTime", o.start == 0 ? "" : time(o.start), "EndTime", o.end == 0 ? "" : time(o.end),
                        "Price", String.valueOf(o.cost)));
            }
            return a;
        });
        login.put("Api/Action/TransactionDetails", (u, f) -> new JSONArray(new ArrayList<>(u.trans)));
        login.put("Api/Action/getCreditLog", (u, f) -> new JSONArray(new ArrayList<>(u.credits)));
        login.put("Api/Action/getBankcardTypeList", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String[] t : CARD_TYPES) a.add(obj("ID", t[0], "CardType", t[1]));
            return a;
        });
        login.put("Api/Action/getBankcardList", (u, f) -> new JSONArray(new ArrayList<>(u.cards)));
        login.put("Api/Action/BindBankcard", (u, f) -> {
            JSONObject card = obj("ID", String.valueOf(nextId++));
            fillCard(card, f);
            u.cards.add(card);
            msg = "添加成功";
            return card;
        });
        login.put("Api/Action/EditBankcard", (u, f) -> {
            JSONObject card = card(u, f.s("BankcardID"));
            fillCard(card, f);
            msg = "修改成功";
            return card;
        });
        login.put("Api/Action/Withdrawals", (u, f) -> {
            JSONObject card = card(u, f.s("BankcardID"));
            long cents = cents(f.s("Amount"));
            if (cents <= 0) throw no("请输入正确的提现金额");
            if (cents > u.wallet) throw no("钱包余额不足");
            u.wallet -= cents;
            u.withdrawals.add(0, obj("AddTime", now(), "Amount", f.s("Amount"), "CardType", card.getString("CardDes"), "State", "0"));
            msg = "提现申请成功";
            return obj("BankcardID", card.getString("ID"), "Amount", f.s("Amount"));
        });
        login.put("Api/Action/getWithdrawalsLog", (u, f) -> new JSONArray(new ArrayList<>(u.withdrawals)));
        login.put("Api/Action/Feedback", (u, f) -> {
            if (f.s("FeedbackMsg").isEmpty()) throw no("请输入反馈内容");
            feedback.add(obj("Kind", "Feedback", "UserID", u.id, "FeedbackMsg", f.s("FeedbackMsg"), "AddTime", now()));
            return new JSONObject();
        });
        login.put("Api/Action/FindFault", (u, f) -> report(u, f, "FindFault"));
        login.put("Api/Action/IllegalParking", (u, f) -> report(u, f, "IllegalParking"));
        login.put("Api/Action/getWxPayOrder", (u, f) -> {
            PayOrder p = payOrder(u, f.s("TypeID"), cents(f.s("total_fee")) / 100, "1");
            // The nonce, partner id, prepay id and sign are made up, so the WeChat Pay SDK cannot
            // complete a payment with them.
            return obj("out_trade_no", p.no, "noncestr", hex().substring(0, 16), "partnerid", "1230000001",
                    "prepayid", "wx" + hex().substring(0, 26), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", hex().toUpperCase());
        });
        login.put("Api/Action/getAlipayOrder", (u, f) -> {
            PayOrder p = payOrder(u, f.s("TypeID"), cents(f.s("total_fee")), "2");
            // The sign is random hex rather than a signature over the order, so the Alipay SDK
            // cannot pay with this orderStr.
            return obj("orderStr", "out_trade_no=" + p.no + "&total_amount=" + f.s("total_fee")
                    + "&subject=" + URLEncoder.encode(f.s("subject"), UTF_8) + "&body=" + URLEncoder.encode(f.s("body"), UTF_8)
                    + "&sign=" + hex());
        });
        login.put("Api/Action/getWxOrderQuery", (u, f) -> {
            PayOrder p = payOrders.get(f.s("out_trade_no"));
            if (p == null || !p.userId.equals(u.id)) throw no("订单不存在");
            if (!p.paid) throw new Refuse("Null", "订单未支付");
            return obj("out_trade_no", p.no, "trade_state", "SUCCESS");
        });
        login.put("Api/Action/getNews", (u, f) -> {
            JSONArray a = new JSONArray();
            for (String[] g : GUIDE) {
                JSONArray news = new JSONArray();
                for (String id : g[2].split(",")) news.add(obj("ID", id, "NewsTitle", page(id)[1]));
                a.add(obj("ID", g[0], "Name", g[1], "NewsList", news));
            }
            return a;
        });
    }

    // ---- state helpers ----

    private JSONObject userinfo(User u) {
        return obj("ID", u.id, "UserID", u.id, "NickName", u.nickName, "Photo", "", "Sex", u.sex,
                "FullName", u.fullName, "IDCard", u.idCard, "Deposit", String.valueOf(u.deposit),
                "Wallet", String.valueOf(u.wallet), "CreditValue", String.valueOf(u.credit), "CreditChange", u.creditChange,
                "InvitationCode", u.invitationCode, "InviterID", u.inviterId, "SelectedBikeList", u.selectedBikes);
    }

    private Order unlock(User u, String companyId, String plate) {
        String[] c = company(companyId);
        if (plate.isEmpty()) throw no("请输入车辆编号");
        if (outstanding(u) != null) throw no("您还有未结束的订单");
        Order o = new Order();
        o.id = String.valueOf(nextId++);
        o.userId = u.id;
        o.company = c;
        o.plate = plate;
        o.isBalance = u.wallet > 0 ? "1" : "0";
        o.addTime = now();
        orders.put(o.id, o);
        return o;
    }

    private Order outstanding(User u) {
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && (o.status.equals("0") || o.status.equals("1"))) return o;
        }
        return null;
    }

    private Order order(User u, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(u.id)) throw no("订单不存在");
        return o;
    }

    private static JSONObject status(Order o) {
        return obj("ID", o.id, "OrderStatus", o.status, "PlateNumber", o.plate, "Password", o.password,
                "Price", o.company[5], "Unit", o.company[6], "CompanyID", o.company[0], "IsBalance", o.isBalance);
    }

    private static String[] company(String id) {
        for (String[] c : COMPANIES) if (c[0].equals(id)) return c;
        throw no("骑行公司不存在");
    }

    private static String[] page(String id) {
        for (String[] p : PAGES) if (p[0].equals(id)) return p;
        return null;
    }

    private static void fillCard(JSONObject card, Form f) {
        String des = null;
        for (String[] t : CARD_TYPES) if (t[0].equals(f.s("CardType"))) des = t[1];
        if (des == null) throw no("请选择提现账户");
        if (f.s("Cardholder").isEmpty() || f.s("CardNumber").isEmpty() || f.s("CardMobile").isEmpty()) throw no("请填写完整的账户信息");
        card.put("CardType", f.s("CardType"));
        card.put("CardDes", des);
        card.put("Cardholder", f.s("Cardholder"));
        card.put("CardNumber", f.s("CardNumber"));
        card.put("CardMobile", f.s("CardMobile"));
    }

    private static JSONObject card(User u, String id) {
        for (JSONObject c : u.cards) if (c.getString("ID").equals(id)) return c;
        throw no("银行卡不存在");
    }

    private JSONObject report(User u, Form f, String kind) {
        if (!files.containsKey(f.s("Imageurl").replace(base, ""))) throw no("请上传图片");
        feedback.add(obj("Kind", kind, "UserID", u.id, "Imageurl", f.s("Imageurl"), "FaultType", f.s("FaultType"),
                "FeedbackMsg", f.s("FeedbackMsg"), "AddTime", now()));
        msg = "信息提交成功";
        return new JSONObject();
    }

    private PayOrder payOrder(User u, String typeId, long amount, String payType) {
        if (!typeId.equals("1") && !typeId.equals("2")) throw no("支付类型错误");
        if (amount <= 0) throw no("金额不能为空");
        PayOrder p = new PayOrder();
        p.no = (payType.equals("1") ? "WX" : "ALI") + System.currentTimeMillis() + (nextId++);
        p.userId = u.id;
        p.typeId = typeId;
        p.payType = payType;
        p.amount = amount;
        payOrders.put(p.no, p);
        return p;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw no("验证码错误");
    }

    private User byToken(String token) {
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    private boolean byInvitation(String code) {
        for (User u : users.values()) if (u.invitationCode.equals(code)) return true;
        return false;
    }

    private static void credit(User u, int value, String remarks) {
        u.credit += value;
        u.creditChange = String.valueOf(value);
        u.credits.add(0, obj("Remarks", remarks, "AddTime", now(), "CreditValue", String.valueOf(value)));
    }

    // TypeID as TranscationDetailAdapter reads it ("1" deposit, "2" top-up, "4" gift).
    private static void trans(User u, long amount, String typeId, String payType) {
        u.trans.add(0, obj("PayTime", now(), "PayAmount", String.valueOf(amount), "TypeID", typeId, "PayType", payType));
    }

    /** Yuan as typed ("12.5") to cents; anything unreadable counts as 0. */
    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Refuse no(String msg) {
        return new Refuse("Error", msg);
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault()).format(TIME);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A small RGB PNG drawn by rgb(x, y). */
    private static byte[] png(int w, int h, IntBinaryOperator rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb.applyAsInt(x, y);
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
