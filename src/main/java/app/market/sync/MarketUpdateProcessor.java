/*
 * Turns fetched categories into lists of entities and notifications. process first resets the
 * Result. It then loads stored alerts grouped by label, stored commodities by id and stored stocks
 * by symbol into maps. Each commodity and its stocks are then mapped through EntityMapper, and
 * each new stock is compared with the stored one for its alerts. checkAlerts removes alert lists
 * from the map as it meets them, so notifyTriggeredAlerts sees only labels that matched no new
 * stock. The maps and the result are instance fields, so one instance must not run process from
 * two threads at once.
 */
package app.market.sync;

import app.market.api.model.CategoryResponse;
import app.market.api.model.CommodityModel;
import app.market.api.model.StockModel;
import app.market.dao.AlertDao;
import app.market.dao.CommodityDao;
import app.market.dao.StockDao;
import app.alerts.notify.AlertEvaluator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.aldeto.libraries.marketapi.core.alarms.ModelMarketNotification;
import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public class MarketUpdateProcessor {

    public AlertDao alertRepository;
    public CommodityDao commodityRepository;
    public StockDao stockRepository;
    public AlertEvaluator notificationFactory;
    public Map<String, CommodityEntity> commodityMap;
    public Map<String, StockEntity> stockMap;
    public Map<String, List<AlertEntity>> alertsBySymbol;
    public EntityMapper mapper;

    /**
     * Rebuilt at the start of each process call; the helper methods write into it, so they need
     * process to have created it first.
     */
    public Result result;

    public MarketUpdateProcessor(AlertDao alertRepository,
                                 CommodityDao commodityRepository,
                                 StockDao stockRepository,
                                 AlertEvaluator notificationFactory,
                                 EntityMapper mapper) {

        this.alertRepository = alertRepository;
        this.commodityRepository = commodityRepository;
        this.stockRepository = stockRepository;
        this.notificationFactory = notificationFactory;
        this.mapper = mapper;
    }

    public void checkAlerts(StockEntity model) {
        StockEntity current = stockMap.get(model.symbol);
        // The list is removed even when no stored stock exists, so those alerts are skipped here
        // and left out of notifyTriggeredAlerts; a second new stock with the same symbol finds
        // none.
        List<AlertEntity> list = alertsBySymbol.remove(model.symbol);
        if (list != null && current != null) {
            for (AlertEntity alert : list) {
                // Each alert gets the new price and change, the stored price and change, and the
                // new time; only non-null results are kept.
                ModelMarketNotification notification =
                        notificationFactory.checkAlert(alert, model.marketPrice, model.marketChange,
                                current.marketPrice, current.marketChange, model.marketTime);
                if (notification != null) {
                    result.notifications.add(notification);
                }
            }
        }
    }

    public final void processCommodity(CommodityModel model, String category) {
        CommodityEntity commodityEntity = mapper.toCommodityEntity(model, category);
        result.commodities.add(commodityEntity);
        List<StockModel> stockModels = model.getItems();
        if (stockModels != null) {
            for (StockModel stockModel : stockModels) {
                // Passes the mapped entity's symbolId to each stock as its commodity id and id
                // prefix.
                StockEntity entity = mapper.toStockEntity(stockModel, commodityEntity.symbolId);
                checkAlerts(entity);
                result.stocks.add(entity);
            }
        }
    }

    public final void processCategory(CategoryResponse categoryResponse) {
        // getItems is iterated directly, so a category whose items are null throws
        // NullPointerException.
        for (CommodityModel item : categoryResponse.getItems()) {
            processCommodity(item, categoryResponse.getName());
        }
    }

    public Result process(List<CategoryResponse> categories) {
        result = new Result();
        result.categories = categories;

        // All three maps must be loaded before any category is processed, since checkAlerts and
        // notifyTriggeredAlerts read them.
        loadAlerts();
        loadCommodities();
        loadStocks();

        for (CategoryResponse category : categories) {
            processCategory(category);
        }

        // Runs after every category so it sees only the alert lists checkAlerts left in the map.
        notifyTriggeredAlerts();
        return result;
    }

    public final void loadAlerts() {
        alertsBySymbol = new HashMap<>();

        List<AlertEntity> all = alertRepository.getAllAlerts();

        // A null list leaves the map empty rather than failing.
        if (all == null) {
            return;
        }

        for (AlertEntity item : all) {
            // Groups alerts by label, which checkAlerts matches against stock symbols; e.g. two
            // alerts labelled "X" end up in one list under "X".
            List<AlertEntity> list = alertsBySymbol.get(item.label);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(item);
            alertsBySymbol.put(item.label, list);
        }
    }

    public final void loadCommodities() {
        commodityMap = new HashMap<>();
        List<CommodityEntity> list = commodityRepository.getAllCommodities();
        if (list == null) {
            return;
        }
        for (CommodityEntity item : list) {
            // Keyed by symbolId; a later entity with the same id replaces the earlier one.
            commodityMap.put(item.symbolId, item);
        }
    }

    public final void loadStocks() {
        stockMap = new HashMap<>();
        List<StockEntity> list = stockRepository.getAll();
        if (list == null) {
            return;
        }
        for (StockEntity item : list) {
            // Keyed by symbol; duplicates keep only the last stock read.
            stockMap.put(item.symbol, item);
        }
    }

    public void notifyTriggeredAlerts() {
        for (String label : alertsBySymbol.keySet()) {
            List<AlertEntity> list = alertsBySymbol.get(label);
            if (list == null) {
                continue;
            }
            for (AlertEntity item : list) {
                StockEntity stock = stockMap.get(label);
                if (stock == null)
                    continue;
                // Each remaining alert whose label has a stored stock is collected; its own
                // condition is not evaluated here.
                result.alerts.add(item);
            }
        }

        // At most one notification of type 9 is added, built from the first collected alert and
        // named after its commodity, which must be present in commodityMap or the lookup throws.
        if (result.alerts.size() > 0) {
            ModelMarketNotification notification = new ModelMarketNotification();
            notification.setAlert(result.alerts.get(0));
            notification.setType(9);
            notification.message = commodityMap.get(result.alerts.get(0).commodityId).name;
            result.notifications.add(notification);
        }
    }

    /**
     * Output of one process call: the input categories, the mapped commodities and stocks in input
     * order, the collected alerts and all notifications.
     */
    public static class Result {
        public List<CategoryResponse> categories;
        public List<CommodityEntity> commodities = new ArrayList<>();
        public List<StockEntity> stocks = new ArrayList<>();
        public List<AlertEntity> alerts = new ArrayList<>();
        public List<ModelMarketNotification> notifications = new ArrayList<>();
    }

}
