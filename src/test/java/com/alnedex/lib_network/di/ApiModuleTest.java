/*
 * Builds the Retrofit instance through the generated ApiModule factories, with the cfdr.server.url
 * system property pointed at a local MockWebServer, and sends one reportTime call. It checks the
 * HttpResult fields parsed from the queued JSON, and the request line and body the server
 * recorded. The finally block sets the property back to the earlier base URL and shuts the server
 * down, so later tests see the old address.
 */
package com.alnedex.lib_network.di;

import static org.junit.Assert.assertEquals;

import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.config.UrlData;
import com.alnedex.lib_network.HttpResult;

import org.junit.Test;

import java.net.InetAddress;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * ApiModule 的 Retrofit 按 UrlData 的地址连到本机服务器，JSON 请求体原样发出，回复按实体解析。
 */
public class ApiModuleTest {

    @Test
    public void retrofitReachesServerAtBaseUrl() throws Exception {
        MockWebServer server = new MockWebServer();
        // A queued reply whose code and message are checked after parsing.
        server.enqueue(new MockResponse().setBody("{\"code\":7,\"message\":\"收到\"}"));
        // Port 0 picks a free port, and binding to loopback keeps the traffic on this machine.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Saved so that the finally block can restore the property to it.
        String url = UrlData.getBaseUrl();
        System.setProperty("cfdr.server.url", server.url("/").toString());
        try {
            ApiModule module = new ApiModule();
            ApiService api = ApiModule_ProvideRetroftFactory.create(module,
                    ApiModule_ProvideOkHttpClientFactory.create(module)).get().create(ApiService.class);
            HttpResult result = api.reportTime(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    "{\"uid\":\"1\"}")).blockingFirst();

            assertEquals(7, result.getCode());
            assertEquals("收到", result.getMessage());
            RecordedRequest request = server.takeRequest();
            // reportTime must POST to api/reportTime relative to the base URL.
            assertEquals("POST /api/reportTime HTTP/1.1", request.getRequestLine());
            // The JSON body has to arrive unchanged.
            assertEquals("{\"uid\":\"1\"}", request.getBody().readUtf8());
        } finally {
            System.setProperty("cfdr.server.url", url);
            server.shutdown();
        }
    }
}
