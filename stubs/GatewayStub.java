/*
 * Stand-in for the two outside gateways that PushUtil and SMSUtil call, the WAP
 * push gateway (/wappush/pushsend.jsp) and the SMS gateway (/interface/sendSMS).
 * It is not either gateway and delivers nothing: it decodes each request's gb2312
 * parameters, prints a line for each message it accepts and answers as the
 * callers read a reply. The callers reach it as their HTTP proxy:
 *
 *   java stubs/GatewayStub.java PORT          (0 takes a free port; printed first)
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT ...
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GatewayStub {
    static PrintStream out;

    public static void main(String[] args) throws Exception {
        out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/wappush/pushsend.jsp", exchange -> {
            Map<String, String> p = params(exchange);
            String phone = p.get("to"), url = p.get("url"), msg = p.get("msg");
            if (empty(phone) || empty(url) || empty(msg)) {
                reply(exchange, "push refused: to, url and msg are required");
            } else {
                out.println("push phone=" + phone + " url=" + url + " msg=" + msg);
                reply(exchange, "ok");
            }
        });
        server.createContext("/interface/sendSMS", exchange -> {
            Map<String, String> p = params(exchange);
            String phone = p.get("phone"), msg = p.get("message");
            if (empty(phone) || empty(msg)) {
                reply(exchange, "短信发送失败：缺少手机号或内容");
            } else {
                out.println("sms phone=" + phone + " message=" + msg);
                reply(exchange, "成功");
            }
        });
        server.start();
        out.println("GatewayStub listening on port " + server.getAddress().getPort());
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String[] pairs = query == null ? new String[0] : query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                params.put(pairs[i].substring(0, eq), URLDecoder.decode(pairs[i].substring(eq + 1), "gb2312"));
            }
        }
        return params;
    }

    static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes("GBK");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
