package lorviDex.observable;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A live filtered view, as the channel library shows a console's favourites through PresetFilter. */
public class FilteredListTest {
	@Test
	public void aMatchingElementReplacedInTheSourceIsReplacedInTheView() {
		ObservableArrayList<Integer> source = new ObservableArrayList<>();
		source.addAll(Arrays.asList(2, 3, 4));
		FilteredList<Integer> even = new FilteredList<>(source, n -> n % 2 == 0);
		List<String> told = new ArrayList<>();
		even.addListener(new ListObserver<Integer>() {
			@Override public void onAdded(Integer info, ObservableList<Integer> list, int start, int length) {}
			@Override public void onReplaced(Integer oldInfo, Integer newInfo, ObservableList<Integer> list, int start, int length) {
				told.add(oldInfo + "->" + newInfo + "@" + start);
			}
			@Override public void onRemoved(Integer info, ObservableList<Integer> list, int start, int length) {}
		});

		source.set(2, 6);
		assertEquals(Arrays.asList(2, 6), even);
		assertEquals(Arrays.asList("4->6@1"), told);
	}

	@Test
	public void bulkAddsAndRemovalsInTheSourceReachTheView() {
		ObservableArrayList<Integer> source = new ObservableArrayList<>();
		FilteredList<Integer> even = new FilteredList<>(source, n -> n % 2 == 0);
		even.addListener(new ListObserver<Integer>() {
			@Override public void onAdded(Integer info, ObservableList<Integer> list, int start, int length) {}
			@Override public void onReplaced(Integer oldInfo, Integer newInfo, ObservableList<Integer> list, int start, int length) {}
			@Override public void onRemoved(Integer info, ObservableList<Integer> list, int start, int length) {}
		});

		source.addAll(Arrays.asList(1, 2, 3, 4, 6));
		assertEquals(Arrays.asList(2, 4, 6), even);
		source.subList(1, 3).clear();
		assertEquals(Arrays.asList(4, 6), even);
		source.clear();
		assertEquals(Arrays.asList(), even);
	}
}
