package lorviDex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lorviDex.channel2.Channel;
import lorviDex.config.DefaultSettings;
import lorviDex.delay.DelayPlugin;
import lorviDex.events.ChangeDispatcher;
import lorviDex.events.ChangeListener;
import lorviDex.meters.MenuActionHandler;
import lorviDex.mixer3.MixerSettings;
import lorviDex.process.ProcessContext;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;
import lorviDex.service.ServiceWorker;
import lorviDex.sq.SqProvider;
import lorviDex.storage.Settings;
import org.junit.Test;

public class OfflineModelTest {

    static Host registered(Class<? extends Host> family) {
        for (HostGroup group : Host.registry().groups) {
            for (Host host : group.hosts) {
                if (host.getClass() == family) {
                    return host;
                }
            }
        }
        throw new AssertionError(family.getSimpleName() + " is not registered");
    }

    @Test
    public void registeredFamilyModelIsBuiltOfflineAndItsChannelEdited() throws Exception {
        // the families that compile are listed
        registered(SqProvider.class);
        Host family = registered(DelayPlugin.class);
        // as the launcher's Model action: the first name's context, then MixSession.prepare and
        // ServiceWorker.startMix
        ProcessContext<?> model = family.getContext(family.getNames()[0]);
        lorviDex.connection.Channel<?> offline = model.createChannel();
        model.setChannel(offline);
        offline.attach(model, null);
        ServiceWorker session = new ServiceWorker();
        session.startMix(new DefaultSettings(), new Settings(), new MixerSettings(),
                model, new SelectionState(new SelectionList()));
        assertSame(model, session.getProcessContext());

        assertEquals(model.layout.getChannelCount(), model.channels.length);
        Channel ch1 = model.channels[0];
        assertEquals("ch 1", ch1.getName().getWithFallback());
        ch1.getName().setValue("Kick", this);
        assertEquals("/name/1", ch1.getName().getKey());
        assertEquals("Kick", model.getRegistry().getItems().get("/name/1").getValue());

        ch1.mix.fader.setValue(-10f, this);
        assertEquals(-10f, ch1.mix.fader.getValue(), 0f);
        assertSame(ch1.mix.fader, model.getRegistry().getItems().get(ch1.mix.fader.getKey()));
    }

    @Test
    public void licenceIsUnpaidAndProItemsAreRefused() {
        Host family = registered(DelayPlugin.class);
        assertFalse(family.getContext(family.getNames()[0]).license.pro);
        List<String> notices = new ArrayList<>();
        ChangeListener shown = ChangeDispatcher.listener;
        ChangeDispatcher.listener = (text, value) -> notices.add(text);
        try {
            // the mixer menu's Dashboard item
            assertTrue(new MenuActionHandler(null).handleKey(46));
        } finally {
            ChangeDispatcher.listener = shown;
        }
        assertEquals(List.of("Only available in pro version"), notices);
    }
}
