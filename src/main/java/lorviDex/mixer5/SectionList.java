/*
 * Groups channels into sections by the layout's channel ranges and lists them in a vertical
 * scroller. For each range with matching channels, a Section builds one ChoiceControl per channel,
 * coloured by the channel's colour property and titled by the LabelSource. Each section's content
 * and then its controls are added to the scroller in order. Control indices run across all
 * sections, so applyGates can bind each control to the gate property at its index. Titles come
 * from the channel's name parameter unless another LabelSource is given.
 */
package lorviDex.mixer5;

import lorviDex.property.Property;
import lorviDex.widgets.ContentPanel;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.control2.BaseControl;
import lorviDex.control2.ChoiceControl;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll container holding one section per channel range, each with a control per channel.
 */
public final class SectionList extends WidgetContainer implements LabelSource
{
	private final ScrollerBase header  = new VerticalScroller(stage);

	/**
	 * Controls for the channels of one range, below the range's name.
	 */
	public static final class Section extends ContentPanel
	{
		public final BaseControl[] controls;

		Section(Navigator screen,
		        List<Channel> channels,
		        ChannelRange range,
		        LabelSource edits,
		        int base)
		{
			super(screen, range.label);
			controls = new BaseControl[channels.size()];

			for (int i = 0; i < channels.size(); i++)
			{
				Channel channel = channels.get(i);
				ChoiceControl knob = new ChoiceControl(screen, "");

				// The control's bar colour follows the channel's colour property.
				knob.bindSource(channel.config.color);

				knob.setText(edits.titleFor(channel));
				// base counts the controls in earlier sections, so indices are global; for
				// example, sections of 3 and 2 channels get indices 0–2 and 3–4.
				knob.index = base + i;
				addChild(knob);
				controls[i] = knob;
			}

			// Rebuild the children so the content comes first, followed by the controls.
			BaseControl[] ctrls = controls;
			{
				children.clear();
				addChild(content);
				for (BaseControl control : ctrls)
				{
					addChild(control);
				}
			}
		}

		final void applyGateStates(Property<Boolean>[] states)
		{
			for (BaseControl control : controls)
			{
				// states needs an entry at every global index, so it must be at least as long as
				// the total number of controls.
				control.bind(states[control.index]);
			}
		}
	}

	public final  List<Section> sections = new ArrayList<>();
	private final LabelSource edits;

	public SectionList(Navigator screen, ProcessContext<?> context)
	{
		super(screen);
		// Using this list as edits makes its own titleFor supply the titles.
		edits = this;

		addChild(header);
		buildSections(context, context.channels);
	}

	public SectionList(Navigator screen, ProcessContext<?> context, Channel[] channels, LabelSource edits)
	{
		super(screen);

		this.edits = edits == null ? this : edits;

		addChild(header);
		buildSections(context, channels);
	}

	public SectionList(Navigator screen, ProcessContext<?> context, Channel[] channels)
	{
		this(screen, context, channels, null);
	}

	private void buildSections(ProcessContext<?> context, Channel[] channels)
	{
		int base = 0;

		for (ChannelRange range : context.layout.getRanges())
		{
			List<Channel> group = new ArrayList<>();
			// A channel belongs to a range when its mode index lies in [offset, offset+count); for
			// example, offset 4 and count 2 take indices 4 and 5. If ranges overlap, a channel is
			// placed in each of them.
			int end = range.offset + range.count;
			for (Channel channel : channels)
			{
				int index = channel.mode.index;
				if (index >= range.offset && index < end)
				{
					group.add(channel);
				}
			}

			// An empty range gets no section and does not advance base.
			if (group.size() == 0)
			{
				continue;
			}

			Section section = new Section(stage, group, range, edits, base);
			header.addItem(section.content);
			for (BaseControl control : section.controls)
			{
				header.addItem(control);
			}
			base += section.controls.length;
			sections.add(section);
		}
	}

	public void applyGates(Property<Boolean>[] states)
	{
		for (Section section : sections)
		{
			section.applyGateStates(states);
		}
	}

	@Override
	public void release()
	{
		header.release();
	}

	@Override
	public void layout()
	{
		float startY = top;

		for (Section section : sections)
		{
			// Each section is sized in a 1000-high box before it is measured, and the next one
			// starts below its measured height plus a gap.
			section.setBounds(left, startY, width, 1000f);
			startY += section.measure().y + Dimens.gap;
		}
		// The scroller takes the list's full bounds.
		header.setBounds(left, top, width, height);
	}

	@Override
	public Property<String> titleFor(Channel channel)
	{
		return channel.config.nameParam.createLink();
	}

	/**
	 * The list itself handles no touches.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer) { }

	@Override
	public void touchDragged(float x, float y) { }
}
