/*
 * Builds a routing table that pairs each layout input channel with a selectable source. The
 * table's size comes from the total item count of the routing model's groups and from the layout's
 * input count. onEnter creates the panel once and reuses it after that. For each channel it wraps
 * the channel's source property in a row selection and takes the channel's name as the row label.
 * It then hands the rows and labels to the table and shows the panel. onExit releases the panel.
 */
package lorviDex.routing6;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.matrix.RowSelection;
import lorviDex.matrix.SkipIndexMapper;
import lorviDex.matrix.TableView;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroupList;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

public final class RoutingScreen extends Activity2 {
   /**
    * Created on the first onEnter and kept afterwards; onExit releases it but leaves the field
    * set, so the next entry rebinds the same panel.
    */
   private RoutingPanel routingPanel;

   public RoutingScreen(App app) {
      super(app, 29);
   }

   @Override
   public final void onEnter() {
      this.navigator.toast("Routing");
      this.navigator.alert("Inputs");
      if (this.routingPanel == null) {
         this.routingPanel = new RoutingPanel(this.navigator);
      }

      RoutingPanel panel = this.routingPanel;
      ProcessContext context = this.session.context;
      // The method reference is used through SourceResolver, so each channel's source is its
      // config's source adapter.
      SourceResolver resolver = RoutingScreen::sourceOf;
      int count = panel.routeCount;
      Property[] labels = new Property[count];
      List<RowSelection> rows = new ArrayList<>(count);

      // This assumes context.channels holds at least routeCount entries, since routeCount comes
      // from the layout's inputs, not from the channel array.
      for(int index = 0; index < count; ++index) {
         Channel channel = context.channels[index];
         Property<Integer> source = resolver.getSource(channel);
         // Channels whose mode has skipFirst get a SkipIndexMapper built with 1 and skipping
         // switched on; every other channel gets a plain RowSelection on the same source.
         if (channel.mode.skipFirst) {
            SkipIndexMapper mapper = new SkipIndexMapper(source, 1);
            mapper.skipEnabled = true;
            rows.add(mapper);
         } else {
            rows.add(new RowSelection(source));
         }

         labels[index] = channel.getName();
      }

      // Rows and labels are index-aligned: entry i of each belongs to channel i.
      panel.router.setRows(rows);
      panel.router.setLabels(labels);
      this.navigator.navigateTo(this.routingPanel);
   }

   private static Property sourceOf(Channel channel) {
      return channel.config.getSourceAdapter();
   }

   @Override
   public final void onExit() {
      if (this.routingPanel != null) {
         this.routingPanel.release();
      }

   }

   public interface SourceResolver {
      Property<Integer> getSource(Channel channel);
   }

   public static final class RoutingPanel extends WidgetContainer {
      final int routeCount;
      final TableView router;

      public RoutingPanel(Navigator navigator) {
         super(navigator);
         ProcessContext context = this.stage.app.getSession().context;
         ParamGroupList inputs = context.getRoutingModel().getGroups();
         // Read only once, when the panel is built; because the panel is reused, later onEnter
         // calls keep this count.
         this.routeCount = context.layout.inputs.count;
         this.router = new TableView(navigator, inputs.getTotalItemCount(), this.routeCount);
         this.router.setData(inputs);
         this.addChild(this.router);
      }

      @Override
      public final void layout() {
         this.router.setBounds(this.left, this.top, this.width, this.height);
      }
   }
}
