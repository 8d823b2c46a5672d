package lorviDex.palette;

import lorviDex.channel.ChannelListener;
import lorviDex.channel2.Channel;
import lorviDex.channel3.ChannelRef;
import lorviDex.channel3.ChannelStrip;
import lorviDex.info.InfoTable;
import lorviDex.item.EmptyItem;
import lorviDex.item.Item;
import lorviDex.item.ItemFactory;
import lorviDex.process.ProcessContext;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer: a name and the items shown on it, each a console channel, an IDCA or a blank.
 */
public final class LayerData {
    /**
     * The most items a layer takes.
     */
    public static final int MAX_ITEMS = 32;

    private String name;
    private final List<Item> items = new ArrayList<>();
    private final List<ChannelListener> listeners = new ArrayList<>();
    private ProcessContext<?> context;
    private InfoTable initial = new InfoTable();

    LayerData(String name, ProcessContext<?> context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyListeners();
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Item> items() {
        return items;
    }

    public int count() {
        return items.size();
    }

    public boolean hasRoom() {
        return items.size() < MAX_ITEMS;
    }

    /**
     * What item index shows: the channel's name, or "Blank".
     */
    public String nameAt(int index) {
        final Item item = items.get(index);
        return item.source == null ? "Blank" : item.source.toString();
    }

    public void add(Item item) {
        items.add(item);
        notifyListeners();
    }

    /**
     * Adds an IDCA and returns the id of its item.
     */
    public int addChannel(ChannelStrip strip) {
        int id = 0x2710;
        for (Item item : items) {
            if (Item.isExtended(item.id) && item.id >= id) {
                id = item.id + 1;
            }
        }
        add(ItemFactory.createForSource(id, strip));
        return id;
    }

    /**
     * The item of console channel channelIndex with the given level, or null.
     */
    public Item findChannel(int channelIndex, int level) {
        for (Item item : items) {
            if (item.id == channelIndex && item.getLevel() == level) {
                return item;
            }
        }
        return null;
    }

    public void removeChannel(int channelIndex, int level) {
        final Item item = findChannel(channelIndex, level);
        if (item != null) {
            items.remove(item);
            notifyListeners();
        }
    }

    public void move(int from, int to) {
        if (from < 0 || from >= items.size() || to < 0 || to >= items.size()) {
            return;
        }
        items.add(to, items.remove(from));
        notifyListeners();
    }

    /**
     * Back to the items the layer was made with.
     */
    public void reset() {
        load(initial, context);
    }

    public void addListener(ChannelListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops the listeners and the IDCA bindings.
     */
    public void release() {
        listeners.clear();
        for (Item item : items) {
            if (item.source instanceof ChannelStrip) {
                ((ChannelStrip) item.source).clearSends();
            }
        }
    }

    /**
     * Replaces name and items with those stored in the table; channels come from context.
     */
    public void load(InfoTable table, ProcessContext<?> context) {
        this.context = context;
        this.initial = table;
        name = table.getString("name", name);
        for (Item item : items) {
            if (item.source instanceof ChannelStrip) {
                ((ChannelStrip) item.source).clearSends();
            }
        }
        items.clear();
        final List<InfoTable> list = table.getList("items");
        if (list != null && context != null) {
            for (InfoTable entry : list) {
                final int id = entry.getInt("id", -1);
                final InfoTable idca = entry.getTable("idca");
                if (idca != null) {
                    items.add(ItemFactory.createForSource(id, new ChannelStrip(idca, (ProcessContext<?>) context)));
                } else if (id < 0) {
                    items.add(new EmptyItem());
                } else {
                    items.add(ItemFactory.createFromArray(id, context, entry.getInt("lvl", -99)));
                }
            }
        }
        notifyListeners();
    }

    public InfoTable toTable() {
        final InfoTable table = new InfoTable();
        table.put("name", name);
        final List<InfoTable> list = new ArrayList<>();
        for (Item item : items) {
            final InfoTable entry = new InfoTable();
            entry.put("id", item.id);
            if (item.source instanceof ChannelStrip) {
                entry.putTable("idca", stripTable((ChannelStrip) item.source));
            } else if (item.source != null) {
                entry.put("lvl", item.level);
            }
            list.add(entry);
        }
        table.put("items", list);
        return table;
    }

    private static InfoTable stripTable(ChannelStrip strip) {
        final InfoTable table = new InfoTable();
        table.put("name", strip.config.nameParam.getValue());
        table.put("color", strip.config.color.getValue());
        table.put("mixID", strip.mixId);
        final Integer[] channels = new Integer[strip.sends.size()];
        for (int i = 0; i < channels.length; i++) {
            final ChannelRef ref = strip.sends.get(i);
            channels[i] = ref.index;
        }
        table.put("channels", channels);
        return table;
    }

    /**
     * A layer of the given console channels, in order.
     */
    static LayerData of(String name, ProcessContext<?> context, Channel[] channels, int first, int count) {
        final LayerData layer = new LayerData(name, context);
        for (int i = first; i < first + count && i < channels.length; i++) {
            layer.items.add(ItemFactory.createFromArray(i, context, -99));
        }
        layer.initial = layer.toTable();
        return layer;
    }

    private void notifyListeners() {
        for (ChannelListener listener : new ArrayList<>(listeners)) {
            listener.onShow();
        }
    }
}
