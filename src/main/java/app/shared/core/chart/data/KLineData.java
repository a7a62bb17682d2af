package app.shared.core.chart.data;

import com.garvarex.exchange.new_version.kline.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;

/** The K-line series KLineView and its chart markers show. */
public class KLineData {
    private final List<KLineEntity> entities = new ArrayList<>();

    public List<KLineEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<KLineEntity> list) {
        entities.clear();
        if (list != null) entities.addAll(list);
    }
}
