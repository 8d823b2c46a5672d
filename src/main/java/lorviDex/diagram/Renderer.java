/*
 * One callback that updates a widget from the dynamics settings for a channel.
 */
package lorviDex.diagram;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.settings.DynamicsSettings;

public interface Renderer {
    void render(DynamicsSettings settings, Channel channel, ProcessContext<?> context);
}
