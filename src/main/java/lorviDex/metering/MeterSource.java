package lorviDex.metering;

import lorviDex.connection.Channel;

/**
 * Keeps a console's meter subscriptions and feeds the meters of the model.
 */
public interface MeterSource {
    void setConnection(Channel<?> connection);

    /**
     * A meter message from the console: its address as key, its payload bytes as value.
     */
    void onMessage(lorviDex.table.Bindable packet);

    /**
     * Subscribes (or drops) the meters every page needs.
     */
    void subscribeDefaults(boolean subscribe);

    void selectChannel(int channelIndex);

    void subscribeAnalyzer();

    void subscribeEffects();

    /**
     * Renews the subscriptions before the console drops them.
     */
    void update();

    void start();

    void stop();
}
