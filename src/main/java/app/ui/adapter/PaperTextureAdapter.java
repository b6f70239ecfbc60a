/*
 * Shows paper texture groups as cards, each holding a five-column grid of paper images served by a
 * nested PaperItemAdapter, and keeps one selected paper path shared by all grids. A group with
 * positive product and material ids gets a header with cover and texts; when its info is not
 * cached, the listener's onInfoRequested is called. The answer comes back through updateInfo,
 * which caches the info, replaces that group's paper list and rebinds only that card with the
 * select payload. Tapping a paper sets or clears selectedName, reports it through onSelected and
 * rebinds every card, so each badge is recomputed from the new selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layers.BrushGroupAdapter;

import app.ui.binding.ClipImageListBinding;
import app.ui.binding.RatioImageBinding;
import decoration.SpacingDecoration;

import app.view.ColorUtils;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaperTextureAdapter
    extends BaseAdapter<PaperTextureAdapter.PaperTextureGroup, ClipImageListBinding>
{
  /**
   * Receives info requests and selection changes; while it is null both kinds of event are dropped
   * without effect.
   */
  private SelectionListener listener;
  /**
   * Header info per group, keyed by product id and material id joined with an underscore, e.g.
   * product 12 and material 3 give "12_3"; written only by updateInfo and read by both the full
   * and the payload bind.
   */
  private final HashMap<String, BrushGroupAdapter.ProductBrushGroupInfo> infoMap = new HashMap<>();
  /**
   * Selection shared by every inner grid; compared against each paper path when badges are bound,
   * and set back to an empty string when the selected paper is tapped again.
   */
  private String selectedName = "";
  // payload that refreshes a group's info and its paper list
  private final int selectPayload = 1;
  // payload that only refreshes the selection badges of the papers
  private final int reloadPayload = 2;

  public PaperTextureAdapter(Context context) {
    super(context);
  }

  public final String getSelectedName() {
    return selectedName;
  }

  @Override
  public ClipImageListBinding createBinding(ViewGroup parent, int viewType) {
    // Both backgrounds are rounded gradients built from colours passed through withAlphaFraction
    // at 0.1, with corner radii of 14 dp for the card and 8 dp for the footer; they are set once
    // per inflated holder, not on each bind.
    ClipImageListBinding binding = ClipImageListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    View view = binding.backgroundView;
    ColorUtils.ColorHelper instance = ColorUtils.instance;
    view.setBackground(ViewUtilKt.createRoundedGradient(instance.withAlphaFraction(-1, 0.1F), ViewUtilsKt.dpToPxFloat(14.0F, getContext())));
    view = binding.footerText;
    view.setBackground(ViewUtilKt.createRoundedGradient(instance.withAlphaFraction(14211288, 0.1F), ViewUtilsKt.dpToPxFloat(8.0F, getContext())));
    return binding;
  }

  public final SelectionListener getListener() {
    return listener;
  }

  /**
   * Full bind: writes the name, builds the paper grid with a fresh inner adapter, then switches
   * the card between the header layout and the footer-only layout depending on the two ids.
   */
  public void bindItem(DetailViewHolder holder, int position) {
    PaperTextureGroup data = (PaperTextureGroup)this.getItem(holder);
    ClipImageListBinding binding = (ClipImageListBinding)holder.getBinding();
    binding.footerText.setText((CharSequence)data.getName());
    binding = (ClipImageListBinding)holder.getBinding();
    // A new five-column GridLayoutManager is set on every bind, matching the span count of 5 given
    // to the spacing decoration below.
    binding.listView.setLayoutManager(new GridLayoutManager((Context)this.getContext(), 5));
    // Holders are recycled, so the decoration is added only while none is attached; without this
    // check each rebind would stack another spacing decoration and the gaps would keep growing.
    if (((ClipImageListBinding)holder.getBinding()).listView.getItemDecorationCount() == 0) {
      RecyclerView listView = ((ClipImageListBinding)holder.getBinding()).listView;
      int horizontalSpace = ViewUtilsKt.dpToPxInt(2.0F, (Context)this.getContext());
      int edgeSpace = ViewUtilsKt.dpToPxInt(2.0F, (Context)this.getContext());
      int verticalSpace = ViewUtilsKt.dpToPxInt(4.0F, (Context)this.getContext());
      listView.addItemDecoration(new SpacingDecoration(5, horizontalSpace, 0, edgeSpace, verticalSpace, null, null, 100, null));
    }

    RecyclerView paperList = ((ClipImageListBinding)holder.getBinding()).listView;
    // A new inner adapter on each bind keeps a recycled card from showing another group's papers;
    // it gets a copied array of the group's current paper list.
    BaseAdapter<String, RatioImageBinding> paperAdapter = new PaperItemAdapter();
    String[] papers = (String[])((Collection)data.getPapers()).toArray(new String[0]);
    paperAdapter.setItems(Arrays.copyOf(papers, papers.length));
    paperList.setAdapter(paperAdapter);
    // Both ids must be positive for the header; a group with either id zero or negative shows only
    // the footer name.
    if (data.getMaterialId() > 0 && data.getProductId() > 0) {
      // Visibility 0 is View.VISIBLE and 8 is View.GONE; the list's TOP side (3) is attached to
      // the cover image's BOTTOM side (4), so the grid sits under the header. The set is cloned
      // from and applied to this holder's root only.
      final ConstraintSet constraints = new ConstraintSet();
      constraints.clone(((ClipImageListBinding)holder.getBinding()).getRoot());
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).titleText.getId(), 0);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).clipImage.getId(), 0);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).countText.getId(), 0);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).dateText.getId(), 0);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).footerText.getId(), 8);
      constraints.connect(((ClipImageListBinding)holder.getBinding()).listView.getId(), 3, ((ClipImageListBinding)holder.getBinding()).clipImage.getId(), 4);
      constraints.applyTo(((ClipImageListBinding)holder.getBinding()).getRoot());
      // Same key format as updateInfo writes, so a hit means info for this group has already
      // arrived.
      BrushGroupAdapter.ProductBrushGroupInfo info = (BrushGroupAdapter.ProductBrushGroupInfo)this.infoMap.get(data.getProductId() + "_" + data.getMaterialId());
      if (info != null) {
        RequestBuilder<Drawable> request = Glide.with(this.getContext()).load(info.getCover());
        // The cover value is used as the cache signature, so a changed cover loads a new image
        // while an unchanged one can reuse the cached entry.
        request = request.signature(new ObjectKey(info.getCover()));
        request.transition(DrawableTransitionOptions.withCrossFade()).into(((ClipImageListBinding)holder.getBinding()).clipImage);
        ((ClipImageListBinding)holder.getBinding()).titleText.setText((CharSequence)info.getBrushGroupName());
        ((ClipImageListBinding)holder.getBinding()).countText.setText((CharSequence)info.getBrushGroupType());
        ((ClipImageListBinding)holder.getBinding()).dateText.setText((CharSequence)info.getBrushGroupDesc());
      } else {
        // On a miss the header views keep whatever they showed before, and the request is sent
        // again on every full bind until updateInfo fills the cache for this key.
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
          selectionListener.onInfoRequested(data.getProductId(), data.getMaterialId());
        }
      }

    } else {
      // Mirror of the header branch: header views gone, footer visible, and the grid's top
      // attached to the footer's bottom.
      final ConstraintSet constraints = new ConstraintSet();
      constraints.clone(((ClipImageListBinding)holder.getBinding()).getRoot());
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).titleText.getId(), 8);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).clipImage.getId(), 8);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).countText.getId(), 8);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).dateText.getId(), 8);
      constraints.setVisibility(((ClipImageListBinding)holder.getBinding()).footerText.getId(), 0);
      constraints.connect(((ClipImageListBinding)holder.getBinding()).listView.getId(), 3, ((ClipImageListBinding)holder.getBinding()).footerText.getId(), 4);
      constraints.applyTo(((ClipImageListBinding)holder.getBinding()).getRoot());
      ((ClipImageListBinding)holder.getBinding()).footerText.setText((CharSequence)data.getName());
    }
  }

  /**
   * Partial bind: payloads are handled in list order. selectPayload refreshes the header texts and
   * rebuilds the paper grid but leaves the constraints from the last full bind; reloadPayload only
   * rebinds the existing inner grid so its badges follow selectedName.
   */
  public void bindWithPayloads(DetailViewHolder holder, int position, List payloads) {
    if (!payloads.isEmpty()) {
      PaperTextureGroup data = (PaperTextureGroup)this.getItem(holder);
      Iterator iterator = payloads.iterator();

      while(true) {
        while(true) {
          if (!iterator.hasNext()) {
            return;
          }

          Object payload = iterator.next();
          // Payloads arrive boxed, so this compares by value: 1 picks this branch, 2 the next.
          if (Intrinsics.areEqual(payload, this.selectPayload)) {
            // Header views change only on a cache hit, but the paper grid below is rebuilt either
            // way, which is how the list set by updateInfo reaches the screen.
            Object cached = this.infoMap.get(data.getProductId() + "_" + data.getMaterialId());
            if (cached != null) {
              BrushGroupAdapter.ProductBrushGroupInfo info = (BrushGroupAdapter.ProductBrushGroupInfo)cached;
              RequestBuilder<Drawable> request = Glide.with(this.getContext()).load(info.getCover());
              request = request.signature(new ObjectKey(info.getCover()));
              request.transition(DrawableTransitionOptions.withCrossFade()).into(((ClipImageListBinding)holder.getBinding()).clipImage);
              ((ClipImageListBinding)holder.getBinding()).titleText.setText((CharSequence)info.getBrushGroupName());
              ((ClipImageListBinding)holder.getBinding()).countText.setText((CharSequence)info.getBrushGroupType());
              ((ClipImageListBinding)holder.getBinding()).dateText.setText((CharSequence)info.getBrushGroupDesc());
            }

            RecyclerView paperList = ((ClipImageListBinding)holder.getBinding()).listView;
            BaseAdapter<String, RatioImageBinding> paperAdapter = new PaperItemAdapter();
            String[] papers = (String[])((Collection)data.getPapers()).toArray(new String[0]);
            paperAdapter.setItems(Arrays.copyOf(papers, papers.length));
            paperList.setAdapter(paperAdapter);
          } else if (Intrinsics.areEqual(payload, this.reloadPayload)) {
            // Refreshes the current inner adapter without payloads, so every paper cell goes
            // through bindPaper again.
            RecyclerView.Adapter adapter = ((ClipImageListBinding)holder.getBinding()).listView.getAdapter();
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
          } else {
            // Any other payload value is handed to the base class with the whole list.
            super.onBindViewHolder(holder, position, payloads);
          }
        }
      }
    } else {
      // An empty list is a request for a full bind and is passed on to the base class.
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  public final void setSelectedName(String selectedName) {
    Intrinsics.checkNotNullParameter(selectedName, "<set-?>");
    this.selectedName = selectedName;
  }

  public final void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Caches info under the productId_materialId key, then scans for the first group whose ids both
   * match, replaces its papers and notifies that position with selectPayload. Only that first
   * group receives paperList; with no match only the cache changes, and the info appears at the
   * group's next full bind.
   */
  public final void updateInfo(int productId, int materialId, BrushGroupAdapter.ProductBrushGroupInfo info, List paperList) {
    Intrinsics.checkNotNullParameter(info, "info");
    Intrinsics.checkNotNullParameter(paperList, "paperList");
    this.infoMap.put(productId + "_" + materialId, info);
    int index = 0;

    // index is advanced together with the iterator, so it is always the adapter position of the
    // group just read.
    for(Iterator iterator = this.getItems().iterator(); iterator.hasNext(); ++index) {
      PaperTextureGroup group = (PaperTextureGroup)iterator.next();
      if (group.getMaterialId() == materialId && group.getProductId() == productId) {
        ((PaperTextureGroup)this.getItems().get(index)).setPapers(paperList);
        this.notifyItemChanged(index, this.selectPayload);
        break;
      }
    }

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every bind without payloads goes to bindItem.
    this.bindItem((DetailViewHolder)holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // Binds with a payload list, empty or not, go to bindWithPayloads.
    bindWithPayloads((DetailViewHolder)holder, position, payloads);
  }


  /**
   * onInfoRequested asks for one group's header info, which this adapter can only receive through
   * updateInfo; onSelected gets the new selection, or an empty string when it was cleared.
   */
  public interface SelectionListener {
    void onInfoRequested(int productId, int materialId);

    void onSelected(String imagePath);
  }

  /**
   * Binds one paper path per cell: loads the image, shows the badge when the path matches the
   * outer selectedName, and routes taps to onItemClick.
   */
  public final class PaperItemAdapter extends BaseAdapter<String, RatioImageBinding> {
    public PaperItemAdapter() {
      // Uses the outer adapter's context.
      super(PaperTextureAdapter.this.getContext());
    }

    @Override
    public RatioImageBinding createBinding(ViewGroup parent, int viewType) {
      RatioImageBinding binding = RatioImageBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return binding;
    }

    public void bindPaper(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String path = (String)this.getItem(holder);
        RequestBuilder<Drawable> request = Glide.with(this.getContext()).load(path);
        request.transition(DrawableTransitionOptions.withCrossFade()).into(((RatioImageBinding)holder.getBinding()).photoView);
        ImageView badge;
        // Remote paths match only by exact equality with selectedName, and a blank selection never
        // shows a badge here.
        if (StringUtils.isUrl(path)) {
            badge = ((RatioImageBinding)holder.getBinding()).badgeImage;
            Intrinsics.checkNotNullExpressionValue(badge, "selected");
            boolean visible;
            if (Intrinsics.areEqual(PaperTextureAdapter.this.getSelectedName(), path) && !StringsKt.isBlank(path)) {
                visible = true;
            } else {
                visible = false;
            }

            ViewUtilsKt.toggleVisibilityGone(badge, visible, 0L);
        } else {
            badge = ((RatioImageBinding)holder.getBinding()).badgeImage;
            Intrinsics.checkNotNullExpressionValue(badge, "selected");
            // Local paths match either the full path or a name inside the app cache directory: a
            // selectedName of "p.png" matches a path equal to the cache directory plus "/p.png",
            // since File.separator is "/" on Android.
            File cacheDir = this.getContext().getCacheDir();
            String separator = File.separator;
            String selected = PaperTextureAdapter.this.getSelectedName();
            boolean visible = Intrinsics.areEqual(cacheDir + separator + selected, path) || Intrinsics.areEqual(PaperTextureAdapter.this.getSelectedName(), path);

            ViewUtilsKt.toggleVisibilityGone(badge, visible, 0L);
        }
        View root = ((RatioImageBinding)holder.getBinding()).getRoot();
        final PaperTextureAdapter paperTextureAdapter = PaperTextureAdapter.this;
        // The lambda captures this bind's holder and path and is replaced on every rebind, so a
        // recycled cell reports its current paper.
        root.setOnClickListener(view -> onItemClick(holder, paperTextureAdapter, path, view));
    }

    /**
     * Handles only reloadPayload, comparing path to selectedName directly, without the
     * cache-directory match that bindPaper also accepts for local paths.
     */
    public void bindPaperWithPayloads(DetailViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String path = (String)this.getItem(holder);
            Iterator iterator = payloads.iterator();

            while(iterator.hasNext()) {
                Object payload = iterator.next();
                if (Intrinsics.areEqual(payload, PaperTextureAdapter.this.reloadPayload)) {
                    ImageView badge = ((RatioImageBinding)holder.getBinding()).badgeImage;
                    Intrinsics.checkNotNullExpressionValue(badge, "selected");
                    boolean visible;
                    if (Intrinsics.areEqual(PaperTextureAdapter.this.getSelectedName(), path) && !StringsKt.isBlank(path)) {
                        visible = true;
                    } else {
                        visible = false;
                    }

                    ViewUtilsKt.toggleVisibilityGone(badge, visible, 0L);
                } else {
                    // Any other payload is handed to the base class.
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPaper((DetailViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPaperWithPayloads((DetailViewHolder)holder, position, payloads);
    }

    // toggles the selection: a visible badge clears it, otherwise this paper becomes selected
    private static final void onItemClick(
            DetailViewHolder holder,
            PaperTextureAdapter adapter,
            String data,
            View view
    ) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        // Visibility 0 is View.VISIBLE; the badge's state as last bound from selectedName decides
        // whether this tap clears or sets the selection.
        View badge = ((RatioImageBinding) holder.getBinding()).badgeImage;
        Intrinsics.checkNotNullExpressionValue(badge, "selected");
        if (badge.getVisibility() == 0) {
          adapter.setSelectedName("");
          SelectionListener selectionListener = adapter.getListener();
          if (selectionListener != null) {
            selectionListener.onSelected("");
          }
        } else {
          adapter.setSelectedName(data);
          SelectionListener selectionListener = adapter.getListener();
          if (selectionListener != null) {
            selectionListener.onSelected(data);
          }
        }

        // The whole outer adapter is refreshed because the previous selection may lie in another
        // group's grid; each card builds a new inner adapter and every badge is bound again.
        adapter.notifyDataSetChanged();
    }
  }

  /**
   * One card's data: a display name, the product and material ids that form the info cache key,
   * and the paper paths, the only field that can change after construction, through setPapers.
   */
  public static final class PaperTextureGroup {
    private final String name;
    private final int productId;
    private final int materialId;
    private List<String> papers;

    public PaperTextureGroup(String name, int productId, int materialId, List papers) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(papers, "papers");
      this.name = name;
      this.productId = productId;
      this.materialId = materialId;
      this.papers = papers;
    }

    public final int getMaterialId() {
      return this.materialId;
    }

    public final String getName() {
      return this.name;
    }

    public final List getPapers() {
      return this.papers;
    }

    public final int getProductId() {
      return this.productId;
    }

    public final void setPapers(List papers) {
      Intrinsics.checkNotNullParameter(papers, "<set-?>");
      this.papers = papers;
    }

    /**
     * Equality compares all four fields including the mutable paper list, so replacing papers also
     * changes the result of equals and hashCode.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof PaperTextureGroup)) {
        return false;
      }
      PaperTextureGroup group = (PaperTextureGroup) other;
      if (!Intrinsics.areEqual(this.name, group.name)) {
        return false;
      }
      if (this.productId != group.productId) {
        return false;
      }
      if (this.materialId != group.materialId) {
        return false;
      }
      if (!Intrinsics.areEqual(this.papers, group.papers)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields in the order name, productId, materialId, papers with the usual
      // multiplier 31.
      return ((this.name.hashCode() * 31 + Integer.hashCode(this.productId)) * 31 + Integer.hashCode(this.materialId)) * 31 + this.papers.hashCode();
    }

    @Override
    public String toString() {
      return "PaperTextureGroupData(name=" + this.name + ", productId=" + this.productId + ", materialId=" + this.materialId + ", papers=" + this.papers + ")";
    }
  }


}
