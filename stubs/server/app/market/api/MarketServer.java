/*
 * Stand-in for the market API server that MarketManager's URLs name. It listens on 127.0.0.1 and
 * computes its answers from the price data in stubs/data: GET /market-prices answers the latest
 * price and change of each commodity and contract by category, GET /chart?code=&startDate=&endDate=
 * the daily rows of that graph code within the dates, newest first. Point the app at it through
 * MarketManager's public URL fields (pointAt).
 */
package app.market.api;

import app.market.MarketManager;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketServer {
    /**
     * Rows of commodities.csv: category, name, symbol, graphCode, exchange, currency.
     */
    public final List<String[]> commodities = new ArrayList<>();
    /**
     * Daily prices, newest (today) first, by symbol and then by contract: 0 is the commodity's own
     * series, n the contract expiring n months ahead.
     */
    public final Map<String, Map<Integer, double[]>> prices = new LinkedHashMap<>();
    /**
     * When not 0, every request is answered with this status and no body.
     */
    public volatile int failStatus = 0;
    public final HttpServer server;

    public MarketServer(File dataDir) throws IOException {
        List<String> rows = Files.readAllLines(new File(dataDir, "commodities.csv").toPath());
        for (String row : rows.subList(1, rows.size())) {
            commodities.add(row.split(","));
        }
        rows = Files.readAllLines(new File(dataDir, "prices.csv").toPath());
        for (String row : rows.subList(1, rows.size())) {
            String[] fields = row.split(",");
            String[] values = fields[2].trim().split(" ");
            double[] series = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                series[i] = Double.parseDouble(values[i]);
            }
            put(fields[0], Integer.parseInt(fields[1]), series);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/market-prices", exchange -> answer(exchange, marketPrices()));
        server.createContext("/chart", exchange -> answer(exchange, chart(query(exchange))));
        server.start();
    }

    public void put(String symbol, int contract, double... pricesNewestFirst) {
        prices.computeIfAbsent(symbol, key -> new LinkedHashMap<>()).put(contract, pricesNewestFirst);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Sets the market API URLs of the app to this server.
     */
    public void pointAt(MarketManager manager) {
        manager.rootUrl = url();
        manager.baseUrl = url();
        manager.marketPricesUrl = url() + "market-prices";
        manager.chartUrl = url() + "chart";
    }

    public void stop() {
        server.stop(0);
    }

    public Map<String, Object> marketPrices() {
        LocalDate today = LocalDate.now();
        Map<String, List<Object>> categories = new LinkedHashMap<>();
        for (String[] commodity : commodities) {
            Map<Integer, double[]> series = prices.get(commodity[2]);
            Map<String, Object> item = quote(series.get(0), today);
            item.put("name", commodity[1]);
            item.put("symbol", commodity[2]);
            item.put("graphCode", commodity[3]);
            item.put("exchange", commodity[4]);
            item.put("currency", commodity[5]);
            List<Object> contracts = new ArrayList<>();
            for (Map.Entry<Integer, double[]> contract : series.entrySet()) {
                if (contract.getKey() > 0) {
                    Map<String, Object> quote = quote(contract.getValue(), today);
                    quote.put("expireDate", seconds(today.withDayOfMonth(1).plusMonths(contract.getKey())));
                    contracts.add(quote);
                }
            }
            item.put("items", contracts);
            categories.computeIfAbsent(commodity[0], key -> new ArrayList<>()).add(item);
        }
        List<Object> answer = new ArrayList<>();
        for (Map.Entry<String, List<Object>> category : categories.entrySet()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", category.getKey());
            entry.put("items", category.getValue());
            answer.add(entry);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("categories", answer);
        return body;
    }

    /**
     * The latest price, its change from the day before and the time of today, in seconds.
     */
    public Map<String, Object> quote(double[] series, LocalDate today) {
        double previous = series.length > 1 ? series[1] : series[0];
        double change = series[0] - previous;
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("marketTime", seconds(today));
        quote.put("marketPrice", series[0]);
        quote.put("marketChange", Math.round(change * 100) / 100.0);
        quote.put("marketChangePercent", Math.round(change / previous * 10000) / 100.0);
        return quote;
    }

    public Map<String, Object> chart(Map<String, String> query) {
        String code = query.get("code");
        LocalDate start = LocalDate.parse(query.get("startDate"));
        LocalDate end = LocalDate.parse(query.get("endDate"));
        String name = null;
        double[] series = null;
        for (String[] commodity : commodities) {
            if (commodity[3].equals(code)) {
                name = commodity[1];
                series = prices.get(commodity[2]).get(0);
            }
        }
        if (series == null) {
            return null;
        }
        List<List<String>> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int daysAgo = 0; daysAgo < series.length; daysAgo++) {
            LocalDate date = today.minusDays(daysAgo);
            if (!date.isBefore(start) && !date.isAfter(end)) {
                List<String> row = new ArrayList<>();
                row.add(date.toString());
                row.add(String.valueOf(series[daysAgo]));
                rows.add(row);
            }
        }
        Map<String, Object> dataset = new LinkedHashMap<>();
        dataset.put("dataset_code", code);
        dataset.put("name", name);
        dataset.put("column_names", List.of("Date", "Value"));
        dataset.put("start_date", start.toString());
        dataset.put("end_date", end.toString());
        dataset.put("data", rows);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("dataset", dataset);
        return body;
    }

    public static long seconds(LocalDate date) {
        return date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return query;
    }

    public void answer(HttpExchange exchange, Object body) throws IOException {
        int status = failStatus != 0 ? failStatus : body == null ? 404 : 200;
        if (status != 200) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
